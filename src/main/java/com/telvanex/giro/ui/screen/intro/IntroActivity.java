/*
 * Runs the intro walkthrough: a ViewPager over four inflated pages, a PinView row of page markers,
 * and shared title and info text views that are rewritten on each page change. The page listener
 * stores the current index in seletedPosition. IntroClickListener reads that index to decide
 * whether the close button finishes the activity or jumps back to page 0. The close button and the
 * three action buttons all share IntroClickListener, told apart by the type number passed in.
 */
package com.telvanex.giro.ui.screen.intro;

import app.remittance.pager.ItemPagerAdapter;
import app.base.LoadingView.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telvanex.giro.R;
import com.telvanex.giro.ui.base.BaseActivity;
import com.telvanex.giro.ui.customs_views.pinview.PinView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class IntroActivity extends BaseActivity {

    /**
     * Index of the page last reported by onPageSelected. It starts at 0, matching the pager's
     * first page, and is read by the close button handler.
     */
    private int seletedPosition;

    public final int getSeletedPosition() {
        return seletedPosition;
    }

    public final void setSeletedPosition(int seletedPosition) {
        this.seletedPosition = seletedPosition;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_intro);
        ImageView btnBarBack = (ImageView) findViewById(R.id.btnBarBack);
        Intrinsics.checkNotNullExpressionValue(btnBarBack, "btnBarBack");
        // The shared top bar's back button, logo and support icon are hidden; of the bar's
        // controls, only the close button gets a listener here.
        AppUtils.setInvisible(btnBarBack);
        ImageView ivBarLogo = (ImageView) findViewById(R.id.ivBarLogo);
        Intrinsics.checkNotNullExpressionValue(ivBarLogo, "ivBarLogo");
        AppUtils.setInvisible(ivBarLogo);
        ImageView btnBarSupport = (ImageView) findViewById(R.id.btnBarSupport);
        Intrinsics.checkNotNullExpressionValue(btnBarSupport, "btnBarSupport");
        AppUtils.setInvisible(btnBarSupport);
        ((ImageView) findViewById(R.id.btnBarClose)).setOnClickListener(new IntroClickListener(0, this));
        // Pages in display order; the fourth view comes from item_intro_5, and the page listener
        // pairs index 3 with the _5 strings. The pin count and the offscreen limit below both
        // follow this list's size.
        ArrayList arrayList = new ArrayList();
        arrayList.add(View.inflate(this, R.layout.item_intro_1, null));
        arrayList.add(View.inflate(this, R.layout.item_intro_2, null));
        arrayList.add(View.inflate(this, R.layout.item_intro_3, null));
        arrayList.add(View.inflate(this, R.layout.item_intro_5, null));
        TextView tvIntroInfo = (TextView) findViewById(R.id.tvIntroInfo);
        Intrinsics.checkNotNullExpressionValue(tvIntroInfo, "tvIntroInfo");
        // Sets page 0's body text up front, because the pager does not report its initial page
        // through onPageSelected. Until a page change, the title keeps whatever visibility the
        // layout declares.
        tvIntroInfo.setText(getString(R.string.intro_info_1));
        ViewPager vpIntro = (ViewPager) findViewById(R.id.vpIntro);
        Intrinsics.checkNotNullExpressionValue(vpIntro, "vpIntro");
        vpIntro.setAdapter(new ItemPagerAdapter(arrayList));
        ViewPager vpIntro2 = (ViewPager) findViewById(R.id.vpIntro);
        Intrinsics.checkNotNullExpressionValue(vpIntro2, "vpIntro");
        // With the limit equal to the page count (4), the pager keeps every page attached while
        // swiping instead of detaching distant ones.
        vpIntro2.setOffscreenPageLimit(arrayList.size());
        ((ViewPager) findViewById(R.id.vpIntro)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Each selection updates seletedPosition and the highlighted pin, then rewrites the
            // shared text views: page 0 hides the title and shows intro_info_1, pages 1 and 2 show
            // the _2 and _3 pairs, and page 3 shows the _5 pair. llButtons is made visible in
            // every branch.
            @Override
            public void onPageSelected(int position) {
                // Keeps the activity's index in step with the pager. setCurrentItem(0, false) from
                // the close button comes back through here and resets it to 0.
                setSeletedPosition(position);
                ((PinView) findViewById(R.id.lyPin)).selectPin(position);
                if (position == 0) {
                    LinearLayout llButtons = (LinearLayout) findViewById(R.id.llButtons);
                    Intrinsics.checkNotNullExpressionValue(llButtons, "llButtons");
                    AppUtils.setVisible(llButtons);
                    TextView tvIntroInfoTitle = (TextView) findViewById(R.id.tvIntroInfoTitle);
                    Intrinsics.checkNotNullExpressionValue(tvIntroInfoTitle, "tvIntroInfoTitle");
                    // Only the first page hides the title; every other branch sets its text and
                    // then makes it visible.
                    AppUtils.setGone(tvIntroInfoTitle);
                    TextView tvIntroInfo = (TextView) findViewById(R.id.tvIntroInfo);
                    Intrinsics.checkNotNullExpressionValue(tvIntroInfo, "tvIntroInfo");
                    tvIntroInfo.setText(getString(R.string.intro_info_1));
                } else if (position == 1) {
                    LinearLayout llButtons2 = (LinearLayout) findViewById(R.id.llButtons);
                    Intrinsics.checkNotNullExpressionValue(llButtons2, "llButtons");
                    AppUtils.setVisible(llButtons2);
                    TextView tvIntroInfoTitle2 = (TextView) findViewById(R.id.tvIntroInfoTitle);
                    Intrinsics.checkNotNullExpressionValue(tvIntroInfoTitle2, "tvIntroInfoTitle");
                    tvIntroInfoTitle2.setText(getString(R.string.intro_title_2));
                    TextView tvIntroInfoTitle3 = (TextView) findViewById(R.id.tvIntroInfoTitle);
                    Intrinsics.checkNotNullExpressionValue(tvIntroInfoTitle3, "tvIntroInfoTitle");
                    AppUtils.setVisible(tvIntroInfoTitle3);
                    TextView tvIntroInfo2 = (TextView) findViewById(R.id.tvIntroInfo);
                    Intrinsics.checkNotNullExpressionValue(tvIntroInfo2, "tvIntroInfo");
                    tvIntroInfo2.setText(getString(R.string.intro_info_2));
                } else if (position == 2) {
                    LinearLayout llButtons3 = (LinearLayout) findViewById(R.id.llButtons);
                    Intrinsics.checkNotNullExpressionValue(llButtons3, "llButtons");
                    AppUtils.setVisible(llButtons3);
                    TextView tvIntroInfoTitle4 = (TextView) findViewById(R.id.tvIntroInfoTitle);
                    Intrinsics.checkNotNullExpressionValue(tvIntroInfoTitle4, "tvIntroInfoTitle");
                    tvIntroInfoTitle4.setText(getString(R.string.intro_title_3));
                    TextView tvIntroInfoTitle5 = (TextView) findViewById(R.id.tvIntroInfoTitle);
                    Intrinsics.checkNotNullExpressionValue(tvIntroInfoTitle5, "tvIntroInfoTitle");
                    AppUtils.setVisible(tvIntroInfoTitle5);
                    TextView tvIntroInfo3 = (TextView) findViewById(R.id.tvIntroInfo);
                    Intrinsics.checkNotNullExpressionValue(tvIntroInfo3, "tvIntroInfo");
                    tvIntroInfo3.setText(getString(R.string.intro_info_3));
                } else if (position != 3) {
                    if (position == 10) {
                        LinearLayout llButtons4 = (LinearLayout) findViewById(R.id.llButtons);
                        Intrinsics.checkNotNullExpressionValue(llButtons4, "llButtons");
                        AppUtils.setVisible(llButtons4);
                        TextView tvIntroInfoTitle6 = (TextView) findViewById(R.id.tvIntroInfoTitle);
                        Intrinsics.checkNotNullExpressionValue(tvIntroInfoTitle6, "tvIntroInfoTitle");
                        tvIntroInfoTitle6.setText(getString(R.string.intro_title_4));
                        TextView tvIntroInfoTitle7 = (TextView) findViewById(R.id.tvIntroInfoTitle);
                        Intrinsics.checkNotNullExpressionValue(tvIntroInfoTitle7, "tvIntroInfoTitle");
                        AppUtils.setVisible(tvIntroInfoTitle7);
                        TextView tvIntroInfo4 = (TextView) findViewById(R.id.tvIntroInfo);
                        Intrinsics.checkNotNullExpressionValue(tvIntroInfo4, "tvIntroInfo");
                        tvIntroInfo4.setText(getString(R.string.intro_info_4));
                    }
                } else {
                    // Position 3, the last page, uses intro_title_5 and intro_info_5 to match its
                    // item_intro_5 layout.
                    LinearLayout llButtons5 = (LinearLayout) findViewById(R.id.llButtons);
                    Intrinsics.checkNotNullExpressionValue(llButtons5, "llButtons");
                    AppUtils.setVisible(llButtons5);
                    TextView tvIntroInfoTitle8 = (TextView) findViewById(R.id.tvIntroInfoTitle);
                    Intrinsics.checkNotNullExpressionValue(tvIntroInfoTitle8, "tvIntroInfoTitle");
                    tvIntroInfoTitle8.setText(getString(R.string.intro_title_5));
                    TextView tvIntroInfoTitle9 = (TextView) findViewById(R.id.tvIntroInfoTitle);
                    Intrinsics.checkNotNullExpressionValue(tvIntroInfoTitle9, "tvIntroInfoTitle");
                    AppUtils.setVisible(tvIntroInfoTitle9);
                    TextView tvIntroInfo5 = (TextView) findViewById(R.id.tvIntroInfo);
                    Intrinsics.checkNotNullExpressionValue(tvIntroInfo5, "tvIntroInfo");
                    tvIntroInfo5.setText(getString(R.string.intro_info_5));
                }
            }
        });
        ((PinView) findViewById(R.id.lyPin)).inflatePins(arrayList.size(), 20, 20, R.drawable.button_code_step_circle_intro_background);
        ((Button) findViewById(R.id.btnCrear)).setOnClickListener(new IntroClickListener(1, this));
        ((Button) findViewById(R.id.btnComparar)).setOnClickListener(new IntroClickListener(2, this));
        ((Button) findViewById(R.id.btnIniciar)).setOnClickListener(new IntroClickListener(3, this));
    }
}
