/*
 * Holds one public array of eleven attribute ids, numbered 0 to 10 in the trailing comments.
 */
package app.constants;

public final class Attributes {
    public static final int[] ATTRIBUTE_IDS = {
        16842766,//0
        16842901,//1
        2130968796,//2
        2130968798,//3
        2130968799,//4
        2130968803,//5
        2130968805,//6
        2130968806,//7
        2130969246,//8
        2130969425,//9
        2130969426//10
    };
}
