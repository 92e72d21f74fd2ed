// Stands in for MagicIndicator (net.lucode.hackware.magicindicator, which no registry serves):
// what a navigator inside a MagicIndicator is told about the pager.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void notifyDataSetChanged();
}
