/*
 * Binds a star vote ranking to a RecyclerView, with each entry's section type choosing the row
 * kind. The kinds are a header row, a ranked row, a compact end row and a spinner row for any
 * other type. A ranked row shows a rank-change badge, a vote bar and the gap to the top star, and
 * an end row takes its rank from its position. setListData fills the list and records the top star
 * that ranked rows measure against, so it has to run before ranked rows bind. Like-button taps and
 * long presses go out through the listener interfaces with the entry and its position. On a
 * StaggeredGridLayoutManager, a scroll listener asks for the next page once the last position
 * shows.
 */
package kr.lorreren.kstar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.lorreren.kstar.R;
import kr.lorreren.kstar.net.model.vote.StarVoteInfomation;
import kr.lorreren.kstar.utils.Tools;
import kr.lorreren.kstar.utils.Utils;

public class AdpKstarHome extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private List<StarVoteInfomation.StarVoteData> items = new ArrayList<>();

    /**
     * Public so callers can tag entries; any section type other than the first three falls into
     * the progress layout in onCreateViewHolder.
     */
    public static final int VIEW_HEADER = 0, VIEW_ITEM = 1, VIEW_ITEM_END = 2, VIEW_PROGRESS = 3;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnLoadMoreListener onLoadMoreListener = null;
    /**
     * Divisor for the page number in the scroll listener, so it must be non-zero before onLoadMore
     * can fire, or the division throws ArithmeticException.
     */
    private int item_per_display = 0;
    private boolean loading;

    private String mVoteName;

    /**
     * Set only by setListData. Ranked rows use its vote count to scale the bar and compute the
     * gap, and its id and name to spot their own row.
     */
    private StarVoteInfomation.StarVoteData mTopStar;

    public AdpKstarHome(Context context, List<StarVoteInfomation.StarVoteData> items, int item_per_display, String voteName) {
        this.items = items;
        ctx = context;
        this.item_per_display = item_per_display;
        this.mVoteName = voteName;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, StarVoteInfomation.StarVoteData obj, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, StarVoteInfomation.StarVoteData obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void setOnItemLongClickListener(final OnItemLongClickListener mLongClickListener) {
        this.mOnItemLongClickListener = mLongClickListener;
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
        if (viewType == VIEW_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_start_vote_list_header, parent, false);
            viewHolder = new HeaderViewHolder(v);
        } else if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_start_vote_list, parent, false);
            viewHolder = new ListViewHolder(v);
        } else if (viewType == VIEW_ITEM_END) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_start_vote_list_end, parent, false);
            viewHolder = new ListEndViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
            viewHolder = new ProgressViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listeners below capture nowStar and the bind-time position; a row that moves without
        // being rebound still reports the old position.
        final StarVoteInfomation.StarVoteData nowStar = items.get(position);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder vItem = (HeaderViewHolder) holder;
            vItem.txtTitleFront.setText(String.format(ctx.getResources().getString(R.string.home_vote_result_title), mVoteName));
            vItem.txtName.setText(nowStar.getStar_name());
            vItem.txtCount.setText(String.format(ctx.getResources().getString(R.string.home_vote_count), Utils.makeStringComma(nowStar.getVote_cnt())));

            Tools.displayImageRound(ctx, vItem.imgThumb, nowStar.getImgurl());
            vItem.lyParent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemLongClickListener != null) mOnItemLongClickListener.onItemLongClick(v, nowStar, position);
                    // Returning false leaves the long press unconsumed; the other long-press
                    // handlers below do the same.
                    return false;
                }
            });
        } else if (holder instanceof ListViewHolder) {
            ListViewHolder vItem = (ListViewHolder) holder;
            vItem.txtRank.setText(nowStar.getRank());

            int changeRank = 0;
            // Change rank arrives as a string: null counts as 0, and text that is not an integer
            // throws NumberFormatException.
            if (nowStar.getChange_rank() != null) changeRank = Integer.parseInt(nowStar.getChange_rank());


            // 0 would print as "-", but the zero branch below hides the text, so only non-zero
            // changes such as 3 or -2 are seen.
            vItem.txtUpDownPoint.setText(String.format("%s", (changeRank == 0) ? "-" : changeRank));
            vItem.txtUpDownPoint.setVisibility(View.VISIBLE);

            if (changeRank > 0) {
                vItem.lyUpDown.setBackgroundResource(R.drawable.ico_up);
                vItem.txtUpDownPoint.setTextColor(ctx.getResources().getColor(R.color.colorAccent));
            } else if (changeRank == 0) {
                vItem.lyUpDown.setBackgroundResource(R.drawable.ico_zero);
                vItem.txtUpDownPoint.setVisibility(View.GONE);
                vItem.txtUpDownPoint.setTextColor(ctx.getResources().getColor(R.color.common_dark_text_color_555555));
            } else {
                vItem.lyUpDown.setBackgroundResource(R.drawable.ico_down);
                vItem.txtUpDownPoint.setTextColor(ctx.getResources().getColor(R.color.common_dark_text_color_555555));
            }

            vItem.txtName.setText(nowStar.getStar_name());

            vItem.txtCount.setText(Utils.makeStringComma(nowStar.getVote_cnt()));

            int maxNum = 0;
            // The bar scale is the top star's vote count, or 10000 when there is no top star or it
            // has no count.
            if (mTopStar == null || mTopStar.getVote_cnt() == null) maxNum = 10000;
            else maxNum = Integer.parseInt(mTopStar.getVote_cnt());

            // The top star's own row fills the bar, with max and progress both equal to its count.
            // Any other row raises the scale to at least 100, then adds 20% to both max and
            // progress, so even zero votes shows a stub. For example, with top 5000 and row 1200
            // the offset is 1000, max is 6000 and progress is 2200, and a zero row shows 1000 of
            // 6000.
            if (maxNum == Integer.parseInt(nowStar.getVote_cnt())) {
                vItem.seek_bar.setMax(maxNum);
                vItem.seek_bar.setProgress(Integer.parseInt(nowStar.getVote_cnt()));
            } else {
                if(maxNum < 100) maxNum = 100;

                // Integer math: maxNum * 20 fits an int only while maxNum stays below
                // Integer.MAX_VALUE / 20, and the division drops the remainder, so 123 gives 24.
                int length20PerProgress = (maxNum * 20) / 100;

                vItem.seek_bar.setMax(maxNum + length20PerProgress);
                vItem.seek_bar.setProgress(Integer.parseInt(nowStar.getVote_cnt()) + length20PerProgress);
            }

            vItem.seek_bar.setPadding(0, 0, 0, 0);
            // Disabled so the user cannot drag the bar; it only displays the count.
            vItem.seek_bar.setEnabled(false);

            // The top star's row is matched by id and name, ignoring case, and shows no gap. Other
            // rows show the top count minus their own, worked in long, e.g. 5000 - 1200 = 3800.
            if (mTopStar.getStar_id().equalsIgnoreCase(nowStar.getStar_id()) && mTopStar.getStar_name().equalsIgnoreCase(nowStar.getStar_name())) {
                vItem.txtMarginCount.setVisibility(View.GONE);
            } else {
                vItem.txtMarginCount.setVisibility(View.VISIBLE);
                long marginCnt = Long.parseLong(mTopStar.getVote_cnt()) - Long.parseLong(nowStar.getVote_cnt());
                vItem.txtMarginCount.setText(String.format("%s : %s", ctx.getResources().getString(R.string.home_vote_difference), Utils.makeStringComma(marginCnt)));
            }

            Tools.displayImageRound(ctx, vItem.imgThumb, nowStar.getImgurl());

            vItem.lyBtnLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(view, nowStar, position);
                }
            });

            vItem.imgThumb.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemLongClickListener != null) mOnItemLongClickListener.onItemLongClick(v, nowStar, position);
                    return false;
                }
            });

            vItem.lyParent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemLongClickListener != null) mOnItemLongClickListener.onItemLongClick(v, nowStar, position);
                    return false;
                }
            });
        } else if (holder instanceof ListEndViewHolder) {
            ListEndViewHolder vItem = (ListEndViewHolder) holder;

            // Rank here comes from the adapter position, not the data: positions 0 to 2 show the
            // crown and accent color as ranks 1 to 3. Every entry before the row counts, so with a
            // header at position 0 the first end row at position 1 shows rank 2.
            if (position > 2) {
                vItem.imgCrown.setVisibility(View.GONE);
                vItem.txtRank.setTextColor(ctx.getResources().getColor(R.color.common_dark_text_color_555555));
            } else {
                vItem.imgCrown.setVisibility(View.VISIBLE);
                vItem.txtRank.setTextColor(ctx.getResources().getColor(R.color.colorAccent));
            }
            vItem.txtRank.setText(String.format("%d", position + 1));
            vItem.txtName.setText(nowStar.getStar_name());
            vItem.txtCount.setText(String.format(ctx.getResources().getString(R.string.home_vote_count), Utils.makeStringComma(nowStar.getVote_cnt())));
            vItem.lyParent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemLongClickListener != null) mOnItemLongClickListener.onItemLongClick(v, nowStar, position);
                    return false;
                }
            });

            Tools.displayImageRound(ctx, vItem.imgThumb, nowStar.getImgurl());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored section type is the view type. Entries made by setLoading keep whatever type
        // that constructor sets, and only a type outside 0 to 2 gives them the progress layout.
        return items.get(position).getSection_type();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        lastItemViewDetector(recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView txtRank, txtUpDownPoint, txtName, txtCount, txtMarginCount;
        public LinearLayout lyUpDown, lyParent, lyBtnLike;
        public ImageView imgThumb;
        public SeekBar seek_bar;


        public ListViewHolder(View v) {
            super(v);
            txtRank = (TextView) v.findViewById(R.id.txtRank);
            lyUpDown = (LinearLayout) v.findViewById(R.id.lyUpDown);
            txtUpDownPoint = (TextView) v.findViewById(R.id.txtUpDownPoint);
            imgThumb = (ImageView) v.findViewById(R.id.imgThumb);
            txtName = (TextView) v.findViewById(R.id.txtName);
            txtCount = (TextView) v.findViewById(R.id.txtCount);
            seek_bar = (SeekBar) v.findViewById(R.id.seek_bar);
            txtMarginCount = (TextView) v.findViewById(R.id.txtMarginCount);
            lyParent = (LinearLayout) v.findViewById(R.id.lyParent);
            lyBtnLike = (LinearLayout) v.findViewById(R.id.lyBtnLike);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitleFront, txtTitleEnd, txtRank, txtName, txtCount;
        public ImageView imgThumb;
        public LinearLayout lyParent;

        HeaderViewHolder(View v) {
            super(v);
            txtTitleFront = (TextView) v.findViewById(R.id.txtTitleFront);
            txtTitleEnd = (TextView) v.findViewById(R.id.txtTitleEnd);
            txtRank = (TextView) v.findViewById(R.id.txtRank);
            imgThumb = (ImageView) v.findViewById(R.id.imgThumb);
            txtName = (TextView) v.findViewById(R.id.txtName);
            txtCount = (TextView) v.findViewById(R.id.txtCount);
            lyParent = (LinearLayout) v.findViewById(R.id.lyParent);
        }
    }

    public class ListEndViewHolder extends RecyclerView.ViewHolder {
        public TextView txtRank, txtName, txtCount;
        public ImageView imgThumb, imgCrown;
        public LinearLayout lyParent;

        public ListEndViewHolder(View v) {
            super(v);
            imgCrown = (ImageView) v.findViewById(R.id.imgCrown);
            txtRank = (TextView) v.findViewById(R.id.txtRank);
            imgThumb = (ImageView) v.findViewById(R.id.imgThumb);
            txtName = (TextView) v.findViewById(R.id.txtName);
            txtCount = (TextView) v.findViewById(R.id.txtCount);
            lyParent = (LinearLayout) v.findViewById(R.id.lyParent);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progress_bar;

        public ProgressViewHolder(View v) {
            super(v);
            progress_bar = (ProgressBar) v.findViewById(R.id.progress_bar);
        }
    }

    public void insertData(List<StarVoteInfomation.StarVoteData> items) {
        // setLoaded runs first, so positionStart counts rows after progress entries are removed
        // and the new page is reported right after the last kept row.
        setLoaded();
        int positionStart = getItemCount();
        int itemCount = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void setLoaded() {
        loading = false;
        // Progress entries are found by their progress flag, not by section type. After a removal
        // i is not stepped back, so when two progress entries sit side by side the second moves
        // into index i and is passed over on this run.
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i).progress) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    public void setLoading() {
        // Adds one progress entry only to a non-empty list and sets loading, which keeps the
        // scroll listener from asking again; each call adds another entry.
        if (getItemCount() != 0) {
            this.items.add(new StarVoteInfomation.StarVoteData(true));
            notifyItemInserted(getItemCount() - 1);
            loading = true;
        }
    }

    public void resetListData() {
        // A new list replaces the old one instead of clearing it, so the list given to the
        // constructor keeps its rows; notifyDataSetChanged redraws all rows.
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Refills the held list in place and sets the top star, but sends no notify call and leaves
     * loading as it was.
     */
    public void setListData(List<StarVoteInfomation.StarVoteData> items, StarVoteInfomation.StarVoteData topStar) {
        this.items.clear();
        this.items.addAll(items);

        this.mTopStar = topStar;
    }

    private void lastItemViewDetector(RecyclerView recyclerView) {
        // Only a StaggeredGridLayoutManager gets the scroll listener; with any other layout
        // manager onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Passing null makes the layout manager return a new array with one last
                    // visible position per span, and the largest is taken as the last visible row.
                    int lastPos = getLastVisibleItem(layoutManager.findLastVisibleItemPositions(null));
                    if (!loading && lastPos == getItemCount() - 1 && onLoadMoreListener != null) {
                        // The page number is the entry count divided by the page size, counting
                        // every entry and dropping the remainder, so 40 entries at 20 per page
                        // asks for page 2, and so does 45.
                        int current_page = getItemCount() / item_per_display;
                        onLoadMoreListener.onLoadMore(current_page);
                        // Set after onLoadMore returns, so loading stays true even if the listener
                        // called setLoaded during the call; only a later setLoaded clears it.
                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * Returns the largest value in the array, e.g. {7, 9} gives 9; the array must hold at least
     * one entry.
     */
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
