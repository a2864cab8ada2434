/*
 * Builds each page on demand. instantiateItem makes an ImageView from the resource id at that
 * position, adds it to the pager container and returns the view itself as the page key.
 * isViewFromObject matches keys by identity, and destroyItem removes them. Only the last page's
 * view gets a click handler, and that handler calls the listener if one is set.
 */
package cn.mellavan.bright_kitchen.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * First-run guide: one full-screen picture per page. A tap on the last page tells the listener,
 * which leaves the guide.
 */
public class GuidePagerAdapter extends PagerAdapter {

    public interface OnLastPageClickListener {
        void OnLastPageClicked();
    }

    private final Context context;
    private final int[] images;
    /**
     * Can be set after construction or never set; while it is null, a tap on the last page does
     * nothing.
     */
    private OnLastPageClickListener listener;

    public GuidePagerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    public void setListener(OnLastPageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(images[position]);
        // With three images only position 2 gets a handler; taps on earlier pages are ignored.
        if (position == images.length - 1) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnLastPageClicked();
                    }
                }
            });
        }
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
