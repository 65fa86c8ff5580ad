/* Stand-in for MagicIndicator (served by no registry): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title in the navigator strip (implementations are Views). onEnter/onLeave report how far the
 * title's page has come into / gone out of view during a swipe (0..1); onSelected/onDeselected
 * report the settled selection.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
