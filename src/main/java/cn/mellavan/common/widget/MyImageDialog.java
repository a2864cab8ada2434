/*
 * Full-screen dialog that pages through images with a ViewPager. Each page is one entry of urls,
 * loaded by Glide either as a local file or as the raw string. The constructor fixes the list and
 * the start page. onCreate builds the pager, makes the window fill the screen, and jumps to the
 * requested index. Tapping any image closes the dialog.
 */
package cn.mellavan.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer for captured pictures: pages through the list (local paths or URLs), opening
 * at the given index; a tap closes it. x and y offset the window.
 */
public class MyImageDialog extends Dialog {

    /**
     * Copied into the window's layout params x and y in onCreate.
     */
    private final int x;
    private final int y;
    /**
     * Filled once in the constructor and only read afterwards. Its size is the page count.
     */
    private final List<String> urls = new ArrayList<>();
    private final int index;

    public MyImageDialog(Context context, int themeResId, int x, int y, String path, List<String> urlList, int index) {
        super(context, themeResId);
        this.x = x;
        this.y = y;
        // A non-empty list wins and path is ignored. With neither, the list stays empty and the
        // pager shows no pages.
        if (urlList != null && !urlList.isEmpty()) {
            urls.addAll(urlList);
        } else if (path != null) {
            urls.add(path);
        }
        this.index = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewPager pager = new ViewPager(getContext());
        pager.setBackgroundColor(Color.BLACK);
        // The pager is set as content with MATCH_PARENT on both sides, and the window is then
        // stretched the same way, so the black background covers the screen.
        setContentView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = x;
            lp.y = y;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String url = urls.get(position);
                // A string naming an existing file is loaded as a File. Anything else, such as a
                // URL, is handed to Glide as it is.
                if (url != null && new File(url).exists()) {
                    Glide.with(getContext()).load(new File(url)).into(imageView);
                } else {
                    Glide.with(getContext()).load(url).into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // The page must be added to the container here. destroyItem removes the same view
                // when the pager drops the page.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // An index outside 0..size-1 is ignored and the pager stays on the first page. This call
        // has to come after setAdapter.
        if (index >= 0 && index < urls.size()) {
            pager.setCurrentItem(index);
        }
    }
}
