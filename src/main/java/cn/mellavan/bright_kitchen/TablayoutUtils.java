package cn.mellavan.bright_kitchen;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title helpers for the magic-indicator tab bars.
 */
public class TablayoutUtils {

    /**
     * A tab title whose colour flips from normal to selected once the page is more than half in.
     */
    public static class ColorFlipPagerTitleView extends SimplePagerTitleView {
        private float mChangePercent = 0.5f;

        public ColorFlipPagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            setTextColor(leavePercent >= mChangePercent ? mNormalColor : mSelectedColor);
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            setTextColor(enterPercent >= mChangePercent ? mSelectedColor : mNormalColor);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            setTextColor(mSelectedColor);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setTextColor(mNormalColor);
        }
    }
}
