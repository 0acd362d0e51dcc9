/*
 * Feeds a RecyclerView with vote ticket history rows plus a loading row used for paging. Each
 * HistoryData's section type picks the view: type 1 gets a history row, any other value gets a
 * progress spinner. When the adapter is attached to a linear layout, a scroll listener calls the
 * load-more listener once the last row is visible. In a paging cycle, setLoading appends the
 * spinner row and insertData removes spinner rows before appending the next page. The loading
 * flag, shared by the scroll listener and these methods, lets only one request run at a time.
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

import kr.lorreren.kstar.R;
import kr.lorreren.kstar.net.model.vote.HistoryInfomation;

import org.apache.commons.lang3.StringUtils;

/**
 * Custom list adapter class. Binds each vote history record to a RecyclerView row.
 *
 */
public class AdpVoteHistory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows for every view type; the constructor replaces this with the caller's list, so
     * later inserts and removals act on that same list object.
     */
    private List<HistoryInfomation.HistoryData> items = new ArrayList<HistoryInfomation.HistoryData>();
    private static final String TAG = "AdpVoteHistory";

    private Context ctx;


    private int item_per_display = 0;

    private final int VIEW_HEADER = 0, VIEW_ITEM = 1, VIEW_PROGRESS = 2;

    /**
     * Set when a load starts and cleared by setLoaded or setListData; while true the scroll
     * listener does not fire.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener = null;
    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    public AdpVoteHistory(Context ctx, List<HistoryInfomation.HistoryData> data, int item_per_display) {
        this.items = data;
        this.ctx = ctx;
        this.item_per_display = item_per_display;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Only VIEW_ITEM gets the history row layout; every other view type falls to the progress
        // layout.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_vote_history_list, parent, false);

            vh = new ListViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_progress, parent, false);

            vh = new ProgressViewHolder(v);
        }
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {



        // Fetched for every holder, including progress rows, whose HistoryData holds only a
        // section type.
        final HistoryInfomation.HistoryData item = items.get(position);

        if (holder instanceof ListViewHolder) {
            ListViewHolder vh = (ListViewHolder) holder;

            // Default title; every branch below overwrites it.
            vh.txtTitle.setText(ctx.getResources().getString(R.string.vote_ticket_earned));

            // Ballot types "0" and "5" are tickets spent or lost and take the used-ticket
            // background; every other type is shown as an earned ticket.
            if("0".equals(item.getBallot_type()) || "5".equals(item.getBallot_type())) {
                // ===================================== 사용한 투표권 ======================================//
                vh.lyType.setBackgroundResource(R.drawable.vote_history_used_ticket);
                if("0".equals(item.getBallot_type())) {
                    // =========================================== 투표완료 ==============================================//
                    if (!StringUtils.isEmpty(item.getVote_cnt())) {
                        vh.txtTitle.setText(String.format(ctx.getResources().getString(R.string.vote_ticket_used), item.getVote_cnt()));
                    } else {
                        vh.txtTitle.setText(String.format(ctx.getResources().getString(R.string.vote_ticket_used), ""));
                    }

                    // The vote name goes in brackets ahead of the star name, and both fill the
                    // completion message.
                    vh.txtContent.setText(String.format(ctx.getResources().getString(R.string.vote_ticekt_vote_complete), "[" + item.getVotename() + "] " + item.getStarname()));
                } else if("5".equals(item.getBallot_type())) {
                    // ====================================== 유효기간 만료 ========================================//
                    if (!StringUtils.isEmpty(item.getVote_cnt())) {
                        vh.txtTitle.setText(String.format(ctx.getResources().getString(R.string.vote_ticket_expired), item.getVote_cnt()));
                    } else {
                        vh.txtTitle.setText(String.format(ctx.getResources().getString(R.string.vote_ticket_expired), ""));
                    }

                    vh.txtContent.setText(ctx.getResources().getString(R.string.vote_use_time_expired));
                }
            } else {
                // ======================================== 획득한 투표권 ===========================================//
                vh.lyType.setBackgroundResource(R.drawable.vote_history_acquire_ticket);
                if (!StringUtils.isEmpty(item.getVote_cnt())) {
                    vh.txtTitle.setText(String.format(ctx.getResources().getString(R.string.vote_ticket_earned), item.getVote_cnt()));
                } else {
                    vh.txtTitle.setText(String.format(ctx.getResources().getString(R.string.vote_ticket_earned), ""));
                }

                // If the type matches none of 1–4, 6 or 7, txtContent is left as the recycled
                // holder last had it.
                if ("1".equals(item.getBallot_type())) {
                    vh.txtContent.setText(ctx.getResources().getString(R.string.vote_ticket_daily_ticket));
                } else if ("2".equals(item.getBallot_type())) {
                    vh.txtContent.setText(ctx.getResources().getString(R.string.vote_ticket_watched_video));
                } else if ("3".equals(item.getBallot_type())) {
                    vh.txtContent.setText(ctx.getResources().getString(R.string.navigation_free_charge_center));
                } else if ("4".equals(item.getBallot_type())) {
                    vh.txtContent.setText(ctx.getResources().getString(R.string.attendance_check));
                } else if("6".equals(item.getBallot_type())) {
                    vh.txtContent.setText(ctx.getResources().getString(R.string.regist_member_complete));
                } else if("7".equals(item.getBallot_type())) {
                    vh.txtContent.setText(ctx.getResources().getString(R.string.vote_buy_ticket));
                }
            }

            try {
                // The text before the first space becomes the date and the text after it the time;
                // a null daytime or one with no space throws, and the fallback zero text is shown
                // instead.
                String[] separated = item.getDaytime().split(" ");
                vh.txtDate.setText(separated[0]);
                vh.txtTime.setText(separated[1]);
            } catch (Exception e) {
                vh.txtDate.setText("0000-00-00");
                vh.txtTime.setText("00:00:00");
            }

            vh.lyParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null) {
                        // Reads the row at the position captured when this holder was bound.
                        mOnItemClickListener.onItemClick(view, items.get(position), position);
                    }
                }
            });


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
        // The section type stored in each row is the view type, so the data alone decides which
        // layout and holder a row gets.
        return items.get(position).getSection_type();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Scroll detection is hooked up only here, so load-more works only once the adapter is
        // attached to a RecyclerView.
        lastItemViewDetector(recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }



    /**
     * ViewHolder class. Used to set item values
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lyType;
        TextView txtTitle;
        TextView txtContent;
        TextView txtDate;
        TextView txtTime;

        LinearLayout lyParent;

        /**
         * Looks up the row views once per holder so each bind only sets text and backgrounds.
         */
        ListViewHolder(View itemView) {
            super(itemView);

            lyType = (LinearLayout)itemView.findViewById(R.id.lyType);
            txtTitle = (TextView)itemView.findViewById(R.id.txtTitle);
            txtContent = (TextView)itemView.findViewById(R.id.txtContent);
            txtDate = (TextView)itemView.findViewById(R.id.txtDate);
            txtTime = (TextView)itemView.findViewById(R.id.txtTime);

            lyParent = (LinearLayout)itemView.findViewById(R.id.lyParent);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progress_bar;

        ProgressViewHolder(View v) {
            super(v);
            progress_bar = (ProgressBar) v.findViewById(R.id.progress_bar);
        }
    }

    public void insertData(List<HistoryInfomation.HistoryData> items) {
        // Spinner rows are removed first so positionStart counts only data rows; for example, 10
        // rows plus a spinner shrink to 10, and 5 new rows are announced at positions 10–14.
        setLoaded();
        int positionStart = getItemCount();
        int itemCount = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void setLoaded() {
        loading = false;
        // getItemCount is read again on each pass, so the loop bound shrinks as rows are removed.
        for (int i = 0; i < getItemCount(); i++) {
            // section type 2 marks the loading row
            if (items.get(i).getSection_type() == VIEW_PROGRESS) {
                items.remove(i);
                notifyItemRemoved(i);
                // Steps back after a removal because the next row has shifted into index i; with
                // spinner rows at 1 and 2, both get removed.
                i--;
            }
        }
    }


    public void setLoading() {

        // On an empty list no spinner is added and loading keeps its old value.
        if (getItemCount() != 0) {
            // Placeholder row whose only content is the section type, so getItemViewType sends it
            // to the progress layout.
            this.items.add(new HistoryInfomation.HistoryData(VIEW_PROGRESS));
            notifyItemInserted(getItemCount() - 1);
            loading = true;
        }
    }

    public void resetListData() {
        // Swaps in a new list, so the list given to the constructor is no longer changed by this
        // adapter.
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setListData(List<HistoryInfomation.HistoryData> datas) {
        // Clears and refills the current list in place and sends no change notice, so the view
        // refreshes only when the caller notifies it.
        loading = false;
        this.items.clear();
        this.items.addAll(datas);
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, HistoryInfomation.HistoryData obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }



    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    private void lastItemViewDetector(RecyclerView recyclerView) {
        // instanceof also accepts subclasses such as GridLayoutManager; any other layout manager
        // gets no scroll listener, so load-more never fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Returns RecyclerView.NO_POSITION (-1) when no row is visible; on an empty
                    // list getItemCount() - 1 is also -1, so a scroll callback then starts a load.
                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    // Fires once when the last row shows, then not again until the answer ends the
                    // load (setListData or setLoaded). The value passed as current_page is the last
                    // visible position.
                    if (!loading && lastPos == getItemCount() - 1 && onLoadMoreListener != null) {
                        loading = true;
                        onLoadMoreListener.onLoadMore(lastPos);
                    }
                }
            });
        }
    }
    private int getLastVisibleItem(int[] into) {
        int last = into[0];
        for (int value: into) {
            if (last < value) {
                last = value;
            }
        }
        return last;
    }



}
