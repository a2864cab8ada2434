// Stands in for net.lucode.hackware.magicindicator (MagicIndicator): a tab title, told as the pager
// selects, leaves and enters its page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** Its page is being scrolled away from; leavePercent runs 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** Its page is being scrolled to; enterPercent runs 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
