/*
 * Builds one InquiryFragment per entry of the question list for a ViewPager. Each page's arguments
 * carry the source string, the page index and the whole question list. getItem also appends every
 * fragment it creates to the public fragments list.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.fennoto.gancao.doctor.models.entity.QuestionData;
import cn.fennoto.gancao.doctor.ui.common.Keys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InquiryPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();
    private List<QuestionData> questionData;
    private String source;

    public InquiryPagerAdapter(FragmentManager fm,List<QuestionData> questionData,String source) {
        super(fm);
        this.questionData=questionData;
        this.source=source;
    }

    @Override
    public Fragment getItem(int position) {
        // The "from", "index" and Keys.data extras are what each fragment reads. The whole list is
        // passed, not one entry, so the list object must be Serializable or the cast throws
        // ClassCastException.
        Fragment fragment=new InquiryFragment();
        Bundle bundle=new Bundle();
        bundle.putString("from",source);
        bundle.putInt("index",position);
        bundle.putSerializable(Keys.data,(Serializable) questionData);
        fragment.setArguments(bundle);
        // Every call appends, so the list grows with each fragment the pager creates.
        fragments.add(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the list's current size, so the list must not be null.
        return questionData.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
