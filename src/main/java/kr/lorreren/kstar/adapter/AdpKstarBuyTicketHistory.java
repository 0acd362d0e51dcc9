/*
 * Shows a buy history of vote tickets in a RecyclerView and pages more rows in as the user
 * scrolls. Each HistoryData carries its own section type, and that type is also the view type:
 * type 1 is bound as a history row and any other type as a spinner row. When the adapter is
 * attached, a scroll listener asks the load-more listener for data once the last row shows. It
 * then holds off further requests while loading is true. setLoading appends a spinner entry,
 * insertData removes spinner entries and appends a page, and setListData or resetListData replace
 * the whole list.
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
import kr.lorreren.kstar.net.model.vote.BuyProductInfo;
import kr.lorreren.kstar.utils.DateUtil;
import kr.lorreren.kstar.utils.Utils;

public class AdpKstarBuyTicketHistory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private List<BuyProductInfo.HistoryData> items = new ArrayList<>();
    /**
     * These values are the section types stored in each entry. Only VIEW_ITEM gets the history row
     * layout, so VIEW_HEADER and VIEW_PROGRESS both end up with the progress layout.
     */
    private final int VIEW_HEADER = 0, VIEW_ITEM = 1, VIEW_PROGRESS = 2;

    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener onLoadMoreListener = null;
    private int item_per_display = Defines.KSTAR_LIST_LOADING_COUNT;
    /**
     * True from a load-more request or setLoading until setLoaded or setListData clears it; while
     * true the scroll listener sends no request.
     */
    private boolean loading;

    public AdpKstarBuyTicketHistory(Context context, List<BuyProductInfo.HistoryData> items, int item_per_display) {
        // The caller's list is kept by reference, so changes made through this adapter show in
        // that list until resetListData swaps in a new one.
        this.items = items;
        ctx = context;
        this.item_per_display = item_per_display;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, BuyProductInfo.HistoryData obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int rpage);
    }

    // set listener more
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_kstar_buy_product_history, parent, false);
            viewHolder = new ListViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
            viewHolder = new ProgressViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BuyProductInfo.HistoryData _obj = items.get(position);

        if (holder instanceof ListViewHolder) {
            ListViewHolder vItem = (ListViewHolder) holder;
            vItem.txtPrice.setText(String.format(ctx.getResources().getString(R.string.vote_ticket_buy_price), Utils.makeStringComma(_obj.getPayment())));

            String strInsertDate = DateUtil.getStrDateToSimpleFormat8(_obj.getInsertdate());

            // The formatted date must hold a space: part 0 goes to the date view and part 1 to the
            // time view, and a string without a space throws ArrayIndexOutOfBoundsException when
            // part 1 is read.
            String[] arrDate = strInsertDate.split(" ");

            vItem.txtDate.setText(arrDate[0]);
            vItem.txtTime.setText(arrDate[1]);
            vItem.txtContent.setText(String.format(ctx.getResources().getString(R.string.vote_ticket_count), _obj.getBallot_cnt()));

            // Pay status "1" shows as complete in grey; any other value, null included, shows as
            // cancelled in the accent color.
            if ("1".equals(_obj.getPay_stat())) {
                vItem.txtStatus.setText(ctx.getResources().getString(R.string.vote_payment_complete));
                vItem.txtStatus.setTextColor(ctx.getResources().getColor(R.color.common_dark_text_color_777777));
            } else {
                vItem.txtStatus.setText(ctx.getResources().getString(R.string.vote_payment_cancel));
                vItem.txtStatus.setTextColor(ctx.getResources().getColor(R.color.colorAccent));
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
    public int getItemViewType(int position) {
        return items.get(position).getSection_type();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        lastItemViewDetector(recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        TextView txtContent, txtExtraTicket, txtPrice, txtStatus, txtDate, txtTime;
        LinearLayout lyNew, lyParent;

        ListViewHolder(View v) {
            super(v);
            txtContent = (TextView) v.findViewById(R.id.txtContent);
            txtExtraTicket = (TextView) v.findViewById(R.id.txtExtraTicket);
            lyNew = (LinearLayout) v.findViewById(R.id.lyNew);
            txtPrice = (TextView) v.findViewById(R.id.txtPrice);
            txtStatus = (TextView) v.findViewById(R.id.txtStatus);
            txtDate = (TextView) v.findViewById(R.id.txtDate);
            txtTime = (TextView) v.findViewById(R.id.txtTime);
            lyParent = (LinearLayout) v.findViewById(R.id.lyParent);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progress_bar;

        ProgressViewHolder(View v) {
            super(v);
            progress_bar = (ProgressBar) v.findViewById(R.id.progress_bar);
        }
    }

    /**
     * setLoaded runs first, so positionStart is counted after spinner rows are gone. With 10 rows
     * plus one spinner and a page of 10, positionStart becomes 10 and positions 10 to 19 are
     * reported inserted.
     */
    public void insertData(List<BuyProductInfo.HistoryData> items) {
        setLoaded();
        int positionStart = getItemCount();
        int itemCount = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void setLoaded() {
        loading = false;
        // After a removal the next entry slides into index i, so i-- makes the loop check that
        // index again; this way side-by-side spinner entries are all removed.
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i).getSection_type() == VIEW_PROGRESS) {
                items.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    public void setLoading() {
        // A spinner entry is only added to a list that already has rows, so an empty list shows no
        // lone spinner; each call adds one more entry.
        if (getItemCount() != 0) {
            this.items.add(new BuyProductInfo.HistoryData(VIEW_PROGRESS));
            notifyItemInserted(getItemCount() - 1);
            loading = true;
        }
    }

    /**
     * A new list replaces the old one instead of clearing it, so the list given to the constructor
     * keeps its rows.
     */
    public void resetListData() {
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the held list in place and ends loading, but sends no notify call, so
     * RecyclerView is not told of the change here.
     */
    public void setListData(List<BuyProductInfo.HistoryData> items) {
        this.loading = false;
        this.items.clear();
        this.items.addAll(items);
    }

    private void lastItemViewDetector(RecyclerView recyclerView) {
        // Only a LinearLayoutManager gets the scroll listener; with any other layout manager
        // onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // With an empty list, findLastVisibleItemPosition gives
                    // RecyclerView.NO_POSITION (-1) and getItemCount() - 1 is also -1, so the
                    // check below can pass.
                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    // The listener gets the last visible position, not a page number. It is called
                    // once when the last row shows, then not again until the answer ends the load
                    // (setListData or setLoaded).
                    if (!loading && lastPos == getItemCount() - 1 && onLoadMoreListener !=null) {
                            // loading is set before the call, so if the listener ends the load at
                            // once through setLoaded or setListData, its false value is the one
                            // left.
                            loading = true;
                            onLoadMoreListener.onLoadMore(lastPos);
                    }
                }
            });
        }
    }

    private int getLastVisibleItem(int[] last_visible_item_positions) {
        int maxSize = last_visible_item_positions[0];
        for (int i = 1; i < last_visible_item_positions.length; i++) {
            if (last_visible_item_positions[i] > maxSize) {
                maxSize = last_visible_item_positions[i];
            }
        }
        return maxSize;
    }
}
