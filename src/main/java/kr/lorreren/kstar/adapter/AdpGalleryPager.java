/*
 * Builds one ViewPager page per banner: each page is inflated from row_pager_gallery_item, its
 * image is loaded by Glide from the banner's image URL, and taps are forwarded to an optional
 * OnItemClickListener with the banner and its position. The banner list is kept by reference, so
 * the page count follows that list's current size.
 */
package kr.lorreren.kstar.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import kr.lorreren.kstar.R;
import kr.lorreren.kstar.net.model.init.AppIntializeData;

public class AdpGalleryPager extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, AppIntializeData.BannerInfo instanceData, int position);
    }
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }


    LayoutInflater mInflater;
    Context mContext;
    private List<AppIntializeData.BannerInfo> mArrBannerList;


    public AdpGalleryPager(Context context, List<AppIntializeData.BannerInfo> arrList) {
        mContext = context;
        mArrBannerList = arrList;
        // The inflater is taken once here from the given Context and reused for every page.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mArrBannerList.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // The object returned by instantiateItem is the page view itself.
        return v == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = mInflater.inflate(R.layout.row_pager_gallery_item, container, false);
        // The page is added to the container here because PagerAdapter leaves adding to
        // instantiateItem and removing to destroyItem.
        container.addView(view);

        ImageView imgView = (ImageView) view.findViewById(R.id.image);

        Glide.with(mContext)
                .load(mArrBannerList.get(position).getImgurl())
                .into(imgView);

        // Kept under a key: Glide keeps its own request in the plain tag.
        imgView.setTag(R.id.image, mArrBannerList.get(position));

        imgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener and the banner are both read at tap time, so a listener set after
                // the page was built still receives the tap.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mArrBannerList.get(position), position);
                }
            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // The cast requires the root of row_pager_gallery_item to be a LinearLayout.
        container.removeView((LinearLayout) obj);
    }
}
