/*
 * Binds notice rows to a RecyclerView, and each row's own section type picks its layout: type 1
 * gets the title-and-date row and every other type gets a progress spinner. Paging starts from a
 * scroll listener registered on attach, which calls OnLoadMoreListener once the user scrolls to
 * the final row. Callers then append a spinner with setLoading and deliver the next page with
 * insertData, which strips spinner rows before appending. The shared loading flag keeps the
 * listener quiet while a request is outstanding, and row taps go to OnItemClickListener with the
 * row data and its position.
 */
package kr.lorreren.kstar.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.net.model.notice.NoticeInfomation;

public class AdpKstarNotice extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list. The constructor replaces this default with the caller's own list object, so
     * insertData, setListData and setLoading change that list directly.
     */
    private List<NoticeInfomation.NoticeData> items = new ArrayList<>();
    private final int VIEW_HEADER = 0;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROGRESS = 2;
    private OnItemClickListener mOnItemClickListener;
    private Context ctx;
    private OnLoadMoreListener onLoadMoreListener = null;
    /**
     * True while a page request is outstanding. setLoading and the scroll listener set it,
     * setLoaded and setListData clear it, and resetListData leaves it as it is.
     */
    private boolean loading;
    private int item_per_display = Defines.KSTAR_LIST_LOADING_COUNT;

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        LinearLayout lyNew;
        TextView txtDate;

        LinearLayout lyParent;

        ListViewHolder(View itemView) {
            super(itemView);
            txtTitle    = (TextView) itemView.findViewById(R.id.txtTitle);
            lyNew = (LinearLayout) itemView.findViewById(R.id.lyNew);
            txtDate   = (TextView) itemView.findViewById(R.id.txtDate);
            lyParent    = (LinearLayout) itemView.findViewById(R.id.lyParent);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progress_bar;
        ProgressViewHolder(View v) {
            super(v);
            progress_bar = (ProgressBar) v.findViewById(R.id.progress_bar);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, NoticeInfomation.NoticeData obj, int pos);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public AdpKstarNotice(Context ctx, List<NoticeInfomation.NoticeData> items, int item_per_display) {
        this.items = items;
        this.ctx = ctx;
        this.item_per_display = item_per_display;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read from the data itself, so the spinner sentinel built in setLoading
        // is recognised by its VIEW_PROGRESS section type.
        return items.get(position).getSection_type();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Only VIEW_ITEM gets the notice row layout. VIEW_PROGRESS and any other value,
        // VIEW_HEADER included, fall through to the progress layout.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_kstar_notice_list, parent, false);
            vh = new ListViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final NoticeInfomation.NoticeData data = items.get(position);

        // Any holder that is not a list holder is treated as a progress holder, which matches
        // onCreateViewHolder building only these two kinds.
        if (holder instanceof ListViewHolder) {
            ListViewHolder vItem = (ListViewHolder) holder;

            vItem.txtTitle.setText(data.getTitle());
            vItem.txtDate.setText(data.getDate());

            vItem.lyParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, items.get(position), position);
                    }
                }
            });

            // A read value of exactly "1" shows the lyNew layout and the darker title colour. Any
            // other value, null included, hides it and uses the grey colour. Both branches set
            // both properties because holders are recycled and would otherwise keep the previous
            // row's state.
            if("1".equals(data.getRead())) {
                vItem.lyNew.setVisibility(View.VISIBLE);
                vItem.txtTitle.setTextColor(ctx.getResources().getColor(R.color.common_dark_text_color_555555));
            } else {
                vItem.lyNew.setVisibility(View.GONE);
                vItem.txtTitle.setTextColor(ctx.getResources().getColor(R.color.common_grey_hint_color_999999));
            }

        } else {
            ((ProgressViewHolder) holder).progress_bar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The scroll listener is added on each attach, and only if a LinearLayoutManager is
        // already set on the RecyclerView at this point.
        lastItemViewDetector(recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void insertData(List<NoticeInfomation.NoticeData> items) {
        // Spinner rows are removed before positionStart is read, so the new rows land right after
        // the real data. With 10 rows plus a spinner, setLoaded leaves 10 and a 5-row page is
        // inserted at positions 10 to 14.
        setLoaded();
        int positionStart = getItemCount();
        int itemCount = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void setLoaded() {
        this.loading = false;
        // getItemCount is re-read on each pass because removal shrinks the list. The i-- makes the
        // loop re-check the slot the next row shifted into, so adjacent spinners at positions 1
        // and 2 are both removed at index 1.
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i).getSection_type() == VIEW_PROGRESS) {
                items.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    public void setLoading() {
        // On an empty list no spinner is added and loading stays unchanged, so a first load gets
        // no progress row from here.
        if (getItemCount() != 0) {
            // The sentinel carries VIEW_PROGRESS as its section type, which getItemViewType
            // returns and setLoaded later searches for.
            this.items.add(new NoticeInfomation.NoticeData(VIEW_PROGRESS));
            notifyItemInserted(getItemCount() - 1);
            loading = true;
        }
    }

    public void resetListData() {
        // A new empty list replaces the reference, so after this the list passed to the
        // constructor is no longer shared with the adapter.
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place but sends no change notification, so the caller has to notify
     * the adapter before the RecyclerView redraws.
     */
    public void setListData(List<NoticeInfomation.NoticeData> items) {
        this.loading = false;
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Nothing is registered when the layout manager is null or not a LinearLayoutManager, and in
     * that case paging never triggers.
     */
    private void lastItemViewDetector(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // This fires once when the last row shows, then not again until the answer
                    // ends the load (setListData or setLoaded). It passes that row's position,
                    // not a page count.
                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    if (!loading && lastPos == getItemCount() - 1 && onLoadMoreListener != null) {
                        loading = true;
                        onLoadMoreListener.onLoadMore(lastPos);
                    }
                }
            });
        }

    }

    private int getLastVisibleItem(int[] last_visible_item_positions) {
        int maxSize = last_visible_item_positions[0];
        for (int position : last_visible_item_positions) {
            if (position > maxSize) {
                maxSize = position;
            }
        }
        return maxSize;
    }
}
