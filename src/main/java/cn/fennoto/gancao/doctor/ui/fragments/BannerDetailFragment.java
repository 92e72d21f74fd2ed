/*
 * Displays one banner image whose path, title and target page come from the "photoUrl", "title"
 * and "url" arguments; the image is loaded from App.uploadUrl plus the path, and a tap opens
 * PasteActivity with the title and page url unless that url is empty.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.activites.PasteActivity;
import cn.fennoto.gancao.doctor.utils.ImageLoader;

public class BannerDetailFragment extends Fragment {
    public static final String IMAGE_PAGE = "IMAGE_PAGE";
    private String photoUrl;
    private String pageUrl;
    private ImageView imageView;
    private String imageTitle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and url are read once here; the photo path is read later in onCreateView. Both
        // steps require arguments to be set.
        imageTitle = getArguments().getString("title");
        pageUrl = getArguments().getString("url");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_image, container, false);
        imageView = (ImageView) rootView;
        photoUrl = getArguments().getString("photoUrl");
        // The "photoUrl" argument must be present because equals is called on it; an empty path
        // skips loading and leaves the image blank.
        if (!photoUrl.equals("")) {
            ImageLoader.loadAvatar(App.uploadUrl + photoUrl, imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written as "".equals so a null pageUrl does not throw; null counts as non-empty
                // and still opens the page.
                if (!"".equals(pageUrl)) {
                    // The context only resolves the target component; the fragment's own
                    // startActivity launches it.
                    Intent intent = new Intent(getActivity().getApplicationContext(), PasteActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", imageTitle);
                    bundle.putString("url", pageUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        return rootView;
    }
}
