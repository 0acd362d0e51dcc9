/*
 * Serves ViewPager pages from a list of star vote entries, and each page loads its image URL with
 * Glide. Two modes share the list: NORMAL inflates a plain clickable ImageView per page, while
 * FULL, the default, inflates a layout holding a zoomable TouchImageView with a placeholder
 * drawable. setData and addData change the list and call notifyDataSetChanged, and getItemPosition
 * then decides whether existing pages are rebuilt.
 */
package kr.lorreren.kstar.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kr.lorreren.kstar.R;
import kr.lorreren.kstar.net.model.vote.StarVoteInfomation;
import kr.lorreren.kstar.ui.widget.TouchImageView;

public class AdpPhotoView extends PagerAdapter {

    private static final String TAG = "AdpPhotoView";

    /**
     * Mode values for setViewType. instantiateItem treats any value other than VIEW_TYPE_NORMAL as
     * the full-screen mode.
     */
    public static final int VIEW_TYPE_NORMAL = 2;
    public static final int VIEW_TYPE_FULL = 1;

    private ArrayList<StarVoteInfomation.StarVoteData> dataList;
    private int viewType;
    private Context mContext;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    public AdpPhotoView(Context context, ArrayList<StarVoteInfomation.StarVoteData> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
        viewType = VIEW_TYPE_FULL;
    }

    /**
     * Only pages created after this call use the new mode.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setData(ArrayList<StarVoteInfomation.StarVoteData> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list currently held, which is the same object passed to the constructor or
     * setData, so the caller's list grows too.
     */
    public void addData(ArrayList<StarVoteInfomation.StarVoteData> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself rather than a copy, so changes made through it affect the
     * pager's data without any notification.
     */
    public ArrayList<StarVoteInfomation.StarVoteData> getData() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        RelativeLayout relView;
        TouchImageView photo;
        ImageView imageView;
        if(viewType == VIEW_TYPE_NORMAL) {
            //일반뷰
            imageView = (ImageView) inflater.inflate(R.layout.layout_photo_view, container, false);
            imageView.setTag(position);
            // Every NORMAL page shares the single listener from setOnClickListener, which may
            // still be null.
            imageView.setOnClickListener(clickListener);
            Glide.with(mContext).load(dataList.get(position).getImgurl()).into(imageView);
            imageView.setTag(dataList.get(position));
            container.addView(imageView);
            container.setTag(position);
            return imageView;
        } else {
            //풀스크린뷰
            relView = (RelativeLayout) inflater.inflate(R.layout.layout_photo_view_full, container, false);
            photo = (TouchImageView) relView.findViewById(R.id.photo);

            String date = "";

            try {
                String strDate = dataList.get(position).getInsertdate();
                SimpleDateFormat oldsdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date newDate = oldsdf.parse(strDate);

                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd");
                date = sdfNow.format(newDate);
                date = "" + " " + date;
            } catch (Exception e) {
            }

            // The placeholder drawable shows while the image loads in full mode, whereas NORMAL
            // mode has no placeholder.
            Glide.with(mContext).load(dataList.get(position).getImgurl())
                                .placeholder(R.drawable.ic_cloud_off_red)
                                .into(photo);

            container.addView(relView);
            return relView;
        }
    }

    /**
     * Removes the view that instantiateItem returned. The container is cast to ViewPager, so this
     * adapter has to be set on a ViewPager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison
        // matches each page to its key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so setData
        // and addData show up at once. Full mode keeps the pages it has.
        if (viewType == VIEW_TYPE_NORMAL) {
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }
}
