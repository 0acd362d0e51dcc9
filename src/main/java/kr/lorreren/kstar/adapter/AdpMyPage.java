/*
 * Binds a mypage list to a RecyclerView, and each row's section type picks one of four layouts: a
 * header with the user's nickname, email and vote totals, vote history rows, a no-result
 * placeholder and a progress spinner. The nickname and email come from the AppIntializeData given
 * to the constructor or to setAppInfo, while the vote totals come from the header row's own data.
 * Paging starts from a scroll listener added on attach, which calls OnLoadMoreListener at the last
 * row. setLoading appends a spinner row, and insertData or setLoaded remove it and clear the
 * shared loading flag. Header buttons, like buttons and thumbnails all report to one
 * OnItemClickListener, which can tell them apart only by the View it receives.
 */
package kr.lorreren.kstar.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.lorreren.kstar.R;
import kr.lorreren.kstar.net.model.init.AppIntializeData;
import kr.lorreren.kstar.net.model.user.MypageInfomation;
import kr.lorreren.kstar.utils.DateUtil;
import kr.lorreren.kstar.utils.Tools;
import kr.lorreren.kstar.utils.Utils;

/**
 * Vote History Adapter
 */
public class AdpMyPage extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list. The constructor swaps in the caller's list object, so insertData, setListData
     * and setLoading edit that same list.
     */
    private List<MypageInfomation.MypageData> items = new ArrayList<>();
    private final int VIEW_HEADER = 0;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROGRESS = 2;
    private final int VIEW_NORESULT = 3;
    private OnItemClickListener mOnItemClickListener;
    private Context ctx;
    private OnLoadMoreListener onLoadMoreListener = null;
    /**
     * True while a page request is outstanding. setLoading and the scroll listener set it,
     * setLoaded and setListData clear it, and resetListData does not touch it.
     */
    private boolean loading;
    private int item_per_display = 0;
    /**
     * Source of the header's nickname and email. It may be null, and then those two fields are not
     * set at bind time.
     */
    private AppIntializeData mAppInfo;

    public static class NoResultViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lyNoResult;
        NoResultViewHolder(View itemView) {
            super(itemView);
            lyNoResult  = (LinearLayout) itemView.findViewById(R.id.lyNoResult);
        }
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        TextView txtRank;
        LinearLayout lyRankBody;
        LinearLayout lyUpDown;
        TextView txtUpDownPoint;
        ImageView imgThumb;
        TextView txtStarName;
        TextView txtVoteDate;
        TextView txtVoteCount;
        LinearLayout lyBtnLike;

        LinearLayout lyParent;

        ListViewHolder(View itemView) {
            super(itemView);
            txtRank        = (TextView) itemView.findViewById(R.id.txtRank);
            lyRankBody     = (LinearLayout) itemView.findViewById(R.id.lyRankBody);
            lyUpDown       = (LinearLayout) itemView.findViewById(R.id.lyUpDown);
            txtUpDownPoint = (TextView) itemView.findViewById(R.id.txtUpDownPoint);
            imgThumb       = (ImageView) itemView.findViewById(R.id.imgThumb);
            txtStarName    = (TextView) itemView.findViewById(R.id.txtStarName);
            txtVoteDate    = (TextView) itemView.findViewById(R.id.txtVoteDate);
            txtVoteCount   = (TextView) itemView.findViewById(R.id.txtVoteCount);
            lyBtnLike      = (LinearLayout) itemView.findViewById(R.id.lyBtnLike);
            lyParent       = (LinearLayout) itemView.findViewById(R.id.lyParent);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txtNickname;
        TextView txtEmail;
        AppCompatButton btnEditInfomation;
        AppCompatButton btnViewVoteHistory;
        TextView txtVoteTotalCount;
        TextView txtTodayVoteCount;
        TextView txtRremainVoteCount;

        HeaderViewHolder(View itemView) {
            super(itemView);
            txtNickname         = (TextView) itemView.findViewById(R.id.txtNickname);
            txtEmail            = (TextView) itemView.findViewById(R.id.txtEmail);
            btnEditInfomation   = (AppCompatButton) itemView.findViewById(R.id.btnEditInfomation);
            btnViewVoteHistory  = (AppCompatButton) itemView.findViewById(R.id.btnViewVoteHistory);
            txtVoteTotalCount   = (TextView) itemView.findViewById(R.id.txtVoteTotalCount);
            txtTodayVoteCount   = (TextView) itemView.findViewById(R.id.txtTodayVoteCount);
            txtRremainVoteCount = (TextView) itemView.findViewById(R.id.txtRremainVoteCount);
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
        void onItemClick(View view, MypageInfomation.MypageData obj, int pos);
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

    public AdpMyPage(Context ctx, List<MypageInfomation.MypageData> items, int item_per_display, AppIntializeData mAppInfo) {
        this.items = items;
        this.ctx = ctx;
        this.item_per_display = item_per_display;
        this.mAppInfo = mAppInfo;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own section type decides its layout, so the spinner sentinel from setLoading
        // maps to the progress layout through its VIEW_PROGRESS value.
        return items.get(position).getSection_type();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Types 1, 2 and 3 map to their own layouts. Every other value, VIEW_HEADER included, gets
        // the header layout.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mypage_list, parent, false);
            vh = new ListViewHolder(v);
        } else if(viewType == VIEW_PROGRESS) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
            vh = new ProgressViewHolder(v);
        } else if(viewType == VIEW_NORESULT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_result, parent, false);
            vh = new NoResultViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mypage_vote_info, parent, false);
            vh = new HeaderViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MypageInfomation.MypageData data = items.get(position);

        if (holder instanceof ListViewHolder) {
            ListViewHolder vItem = (ListViewHolder) holder;

            // The rank shown is the adapter position itself, so a row at position 3 shows "3", and
            // any rows ahead of it, such as a header, count toward that number.
            vItem.txtRank.setText("" + position);
            Tools.displayImageRound(ctx, vItem.imgThumb, data.getImgurl());
            vItem.txtStarName.setText(data.getStarname());

            // Dates of up to 16 characters are shown as they are. Longer ones, such as a
            // 19-character value with seconds, go through DateUtil.getStrDateToSimpleFormat5
            // first. A null vote date throws on length(), so rows of this type need one.
            if(data.getVote_date().length() <= 16) {
                vItem.txtVoteDate.setText(String.format(ctx.getResources().getString(R.string.mypage_vote_date), data.getVote_date()));
            } else {
                vItem.txtVoteDate.setText(String.format(ctx.getResources().getString(R.string.mypage_vote_date), DateUtil.getStrDateToSimpleFormat5(data.getVote_date())));
            }
            // The vote count is comma-formatted by Utils.makeStringComma and then placed into the
            // mypage_vote_total_count format string.
            vItem.txtVoteCount.setText(String.format(ctx.getResources().getString(R.string.mypage_vote_total_count), Utils.makeStringComma(data.getVote_cnt())));

            // Like and thumbnail taps both report the same row data and position, so the listener
            // has to tell them apart by the View argument, for example by its id.
            vItem.lyBtnLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, items.get(position), position);
                    }
                }
            });

            vItem.imgThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, items.get(position), position);
                    }
                }
            });

        } else if(holder instanceof HeaderViewHolder) {
            HeaderViewHolder vHeader = (HeaderViewHolder) holder;

            // Nickname and email are set only when both the app info and its user info exist.
            if(mAppInfo != null && mAppInfo.getUserinfo() != null) {
                vHeader.txtNickname.setText(mAppInfo.getUserinfo().getNickname());
                vHeader.txtEmail.setText(mAppInfo.getUserinfo().getUser_email());
            }
            // The header totals come from the row's own vote info, which must be non-null for a
            // header row, whereas nickname and email come from mAppInfo.
            vHeader.txtVoteTotalCount.setText(Utils.makeStringComma(data.getVote_info().getTotal_cnt()));
            vHeader.txtTodayVoteCount.setText(Utils.makeStringComma(data.getVote_info().getVote_cnt()));
            vHeader.txtRremainVoteCount.setText(Utils.makeStringComma(data.getVote_info().getRemain_cnt()));

            // Both header buttons report to the same item listener with the header row's data and
            // position, so the View argument is what separates them.
            vHeader.btnEditInfomation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, items.get(position), position);
                    }
                }
            });

            vHeader.btnViewVoteHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, items.get(position), position);
                    }
                }
            });

        } else if(holder instanceof NoResultViewHolder) {
            ((NoResultViewHolder) holder).lyNoResult.setVisibility(View.VISIBLE);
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
        // The scroll listener is added on each attach, and only when a LinearLayoutManager is
        // present at that moment.
        lastItemViewDetector(recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void insertData(List<MypageInfomation.MypageData> items) {
        // Spinner rows are removed before positionStart is read, so new rows follow the real data.
        // With 8 rows plus a spinner, setLoaded leaves 8 and a 4-row page is inserted at positions
        // 8 to 11.
        setLoaded();
        int positionStart = getItemCount();
        int itemCount = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void setLoaded() {
        this.loading = false;
        // The size is re-read on each pass because removal shrinks the list. The i-- re-checks the
        // slot the next row shifted into, so two spinners in a row are both removed.
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i).getSection_type() == VIEW_PROGRESS) {
                items.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    public void setLoading() {
        // On an empty list no spinner is added and loading is not set, so an initial load shows no
        // progress row from here.
        if (getItemCount() != 0) {
            // The sentinel has VIEW_PROGRESS with null vote info and empty strings. Type 2 always
            // maps to the progress layout, and that holder reads none of these fields.
            this.items.add(new MypageInfomation.MypageData(VIEW_PROGRESS, null, "", "", ""));
            notifyItemInserted(getItemCount() - 1);
            loading = true;
        }
    }

    public void resetListData() {
        // A new empty list replaces the reference, so the list passed to the constructor stops
        // being shared with the adapter.
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place without any change notification, so the caller must notify
     * the adapter for the new rows to appear.
     */
    public void setListData(List<MypageInfomation.MypageData> items) {
        this.loading = false;
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Only stores the new app info. The header text changes at its next bind, so the caller has to
     * notify the adapter to show it at once.
     */
    public void setAppInfo(AppIntializeData mAppInfo) {
        this.mAppInfo = mAppInfo;
    }

    private void lastItemViewDetector(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // This fires once when the last row shows, then not again until the answer
                    // ends the load (setListData or setLoaded); it needs a LinearLayoutManager set
                    // before attaching.
                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    if (!loading && lastPos == getItemCount() - 1 && onLoadMoreListener != null) {
                        loading = true;
                        // The argument is the last row's index, for example 19 for a 20-row list,
                        // not a page number.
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
