/*
 * Shows attendance-check days in a RecyclerView where each adapter item is one row holding a list
 * of day events, drawn as four equal-width cells built by hand on every bind. Days whose
 * get_ballot is "0" show their ballot count, other days a completed marker, and the first cell of
 * the first row shows a separate lyFirst layout instead of data. A scroll listener added on attach
 * calls OnLoadMoreListener when the last row becomes visible, and insertData appends rows with a
 * range notification. The row list passed to the constructor is kept by reference and shared with
 * the caller until resetListData replaces it.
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
import kr.lorreren.kstar.net.model.vote.CheckDayEventInfomation;

public class AdpAttendanceInfo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "AdpAttendanceInfo";

    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Backing rows; each inner list supplies up to four cells, and entries past index 3 are never
     * drawn.
     */
    private List<List<CheckDayEventInfomation.CheckDayEvent>> items = new ArrayList<>();
    private Context ctx;

    private int item_per_display = 0;

    private final int VIEW_HEADER = 0;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROGRESS = 2;

    private boolean loading;
    private ListItemViewHolder mListItemVH;

    /**
     * Stores the caller's list itself, so changes made through insertData or setListData are seen
     * by the caller and the reverse.
     */
    public AdpAttendanceInfo(Context context, List<List<CheckDayEventInfomation.CheckDayEvent>> items, int item_per_display) {
        this.items = items;
        this.ctx = context;
        this.item_per_display = item_per_display;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener){
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        if(viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_attendance_list, parent, false);
            vh = new ListViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
            vh = new ProgressViewHolder(view);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final List<CheckDayEventInfomation.CheckDayEvent> colItems = items.get(position);

        if(holder instanceof ListViewHolder){
            final ListViewHolder ListVH = (ListViewHolder) holder;

            // Holders are recycled, so old cells are cleared first; without this each rebind would
            // append four more cells to the row.
            ListVH.lyParent.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // 한 줄에 4칸씩 표시
            for(int j = 0; j < 4; j++){
                // Inflated with a null root, so the XML root's layout params are dropped; the
                // params built below replace them.
                final LinearLayout lin = (LinearLayout) inflater.inflate(R.layout.row_attendance_list_item, null);

                LinearLayout lyFirst = (LinearLayout) lin.findViewById(R.id.lyFirst);
                final TextView txtDay = (TextView) lin.findViewById(R.id.txtDay);
                final TextView txtCount = (TextView) lin.findViewById(R.id.txtCount);
                final LinearLayout lyVoteCountBody = (LinearLayout) lin.findViewById(R.id.lyVoteCountBody);
                final LinearLayout lyAttendanceComplete = (LinearLayout) lin.findViewById(R.id.lyAttendanceComplete);
                LinearLayout lySecond = (LinearLayout) lin.findViewById(R.id.lySecond);

                ListVH.lyParent.addView(lin);

                // Width 0 with weight 1 lets the parent LinearLayout split its space by weight, so
                // the four cells come out equal.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;


                // Only the last row gets a bottom margin of 30; layout margins are in pixels, not
                // dp.
                if(position == items.size() - 1){ // 밑에 여백
                    params.bottomMargin = 30;
                }

                lin.setLayoutParams(params);

                // Cell 0 of row 0 shows lyFirst instead of day data, so in the first row only
                // colItems entries 1 to 3 are drawn.
                if(position == 0 && j == 0){
                    lyFirst.setVisibility(View.VISIBLE);
                    lySecond.setVisibility(View.GONE);
                } else {
                    lyFirst.setVisibility(View.GONE);
                    lySecond.setVisibility(View.VISIBLE);

                    // Short rows fill the rest with INVISIBLE cells: a row with 2 events draws
                    // cells 0 and 1 and hides 2 and 3, which keep their width so columns line up
                    // with full rows.
                    if(colItems.size() > j){
                        txtDay.setText(String.format(ctx.getResources().getString(R.string.attendance_day), colItems.get(j).getDay_order()));
                        // Comparing with "0".equals also copes with a null get_ballot, which falls
                        // into the completed branch instead of throwing.
                        if("0".equals(colItems.get(j).getGet_ballot())) {
                            lyVoteCountBody.setVisibility(View.VISIBLE);
                            lyAttendanceComplete.setVisibility(View.GONE);
                            // Shows the ballot count after an X, so a ballot_cnt of 3 gives "X 3".
                            txtCount.setText(String.format("X %s", colItems.get(j).getBallot_cnt()));
                        } else {
                            lyVoteCountBody.setVisibility(View.GONE);
                            lyAttendanceComplete.setVisibility(View.VISIBLE);
                        }

                    } else {
                        lySecond.setVisibility(View.INVISIBLE);
                    }
                }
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
        return VIEW_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Registers the load-more scroll listener each time the adapter is attached to a
        // RecyclerView.
        lastItemViewDetector(recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void insertData(List<List<CheckDayEventInfomation.CheckDayEvent>> items) {
        // The start position is taken before addAll: with 5 rows and 3 new ones, rows 5 to 7 are
        // reported as inserted.
        int positionStart = getItemCount();
        int itemCount = items.size();

        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void resetListData() {
        // Replaces the list rather than clearing it, so the list passed to the constructor is left
        // untouched and no longer shared.
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setListData(List<List<CheckDayEventInfomation.CheckDayEvent>> items) {
        // Clears and refills the current list without any notify call, so the RecyclerView shows
        // the change only after a later notification; passing the adapter's own list empties it,
        // since clear runs before addAll.
        this.items.clear();
        this.items.addAll(items);
    }

    // 더 로딩할 수 있게 이벤트 만든다.
    private void lastItemViewDetector(RecyclerView recyclerView) {
        // Only a LinearLayoutManager, or a subclass such as GridLayoutManager, gets the listener;
        // other layout managers never trigger load-more.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    // Fires on each scroll callback while the last row is visible, so the same
                    // position can be reported many times; the argument is that row's adapter
                    // position, for example 19 for 20 rows.
                    if (lastPos == getItemCount() - 1 && onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore(lastPos);
                    }
                }
            });
        }
    }

    private int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = lastVisibleItemPositions[0];
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    public static class ListItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lyFirst;
        TextView txtDay;
        TextView txtCount;
        LinearLayout lyVoteCountBody;
        LinearLayout lyAttendanceComplete;
        LinearLayout lySecond;

        ListItemViewHolder(View view) {
            super(view);

            lyFirst = (LinearLayout) view.findViewById(R.id.lyFirst);
            txtDay = (TextView) view.findViewById(R.id.txtDay);
            txtCount = (TextView) view.findViewById(R.id.txtCount);
            lyVoteCountBody = (LinearLayout) view.findViewById(R.id.lyVoteCountBody);
            lyAttendanceComplete = (LinearLayout) view.findViewById(R.id.lyAttendanceComplete);
            lySecond = (LinearLayout) view.findViewById(R.id.lySecond);
        }
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lyParent;

        ListViewHolder(View view) {
            super(view);

            lyParent = (LinearLayout) view.findViewById(R.id.lyParent);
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
        void onItemClick(View view, CheckDayEventInfomation.CheckDayEvent obj, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

}
