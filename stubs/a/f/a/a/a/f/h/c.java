// Stand-in for the animation DSL (obfuscated package a.f.a.a.a): rotate the view back to 0 degrees.
package a.f.a.a.a.f.h;

public class c extends d_2 {
    public c() {
        super(0f);
    }
}
