/*
 * Shows a fixed list of vote-ticket packs, buys them through the Google Play billing library and
 * reports each completed purchase to the server. setDefaultData fills mListData and starts
 * billing, and initialize then draws one row per pack. Once billing is ready, the store SkuDetails
 * are attached to the matching items. A price button starts a purchase, and the result comes back
 * through onActivityResult to the billing handler, which calls startBuyProduct. When the server
 * accepts the purchase, startGetMyVoteCount posts the new ticket total on the EventBus.
 */
package kr.lorreren.kstar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.lorreren.kstar.Defines;
import kr.lorreren.kstar.R;
import kr.lorreren.kstar.event.TapjoyBalanceRefreshEvent;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.net.model.ResponseDefaultObjectItem;
import kr.lorreren.kstar.net.model.vote.ResponseMyVoteCount;
import kr.lorreren.kstar.ui.activity.base.BaseActivity;
import kr.lorreren.kstar.utils.Utils;
import kr.lorreren.kstar.vo.BuyTicketInfoItem;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActBuyTicket extends BaseActivity {

    private static final String TAG = "ActBuyTicket";
    /**
     * Created in setDefaultData and released in onDestroy; onActivityResult and purchaseProduct
     * dereference it, so it must exist before any purchase flow starts.
     */
    private BillingProcessor bp;
    protected static final String GP_LICENSE_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.lyItemBody)
    LinearLayout lyItemBody;
    @BindView(R.id.txtLabel)
    TextView txtLabel;
    @BindView(R.id.imgHeader)
    ImageView imgHeader;
    /**
     * Filled once in setDefaultData. It is the source for the drawn rows, the product ids sent to
     * the store query and the lookup in startBuyProduct.
     */
    private List<BuyTicketInfoItem> mListData = new ArrayList<>();

    /**
     * Static, so the last store listing fetched is shared by every instance of this activity and
     * outlives it.
     */
    public static ArrayList<SkuDetails> products;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_ticket);
        ButterKnife.bind(this);

        // Must run before initialize: refreshList returns without drawing anything while mListData
        // is empty.
        setDefaultData();
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bp != null) {
            bp.release();
        }
    }

    /**
     * The billing processor gets the first chance at every result so it can finish a purchase and
     * call the handler; only results it does not claim reach the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btnClose, R.id.btnSub})
    public void OnClickButton(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                this.finish();
                break;
            case R.id.btnSub:
                goBuyTicketHistory();
                break;
        }
    }

    /**
     * Rebuilds the pack rows from mListData. Existing rows are removed first, so calling it again
     * does not duplicate them.
     */
    private void refreshList() {
        if (mListData == null || mListData.size() <= 0) return;
        lyItemBody.removeAllViews();

        int nSize = mListData.size();
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < nSize; i++) {
            final BuyTicketInfoItem item = mListData.get(i);
            LinearLayout lyParent = (LinearLayout) inflater.inflate(R.layout.row_buy_ticket_item, null);
            TextView txtBuyCount = (TextView) lyParent.findViewById(R.id.txtBuyCount);
            TextView txtTicketName = (TextView) lyParent.findViewById(R.id.txtTicketName);
            TextView txtBonusTicket = (TextView) lyParent.findViewById(R.id.txtBonusTicket);
            AppCompatButton btnPrice = (AppCompatButton) lyParent.findViewById(R.id.btnPrice);

            txtBuyCount.setText(String.format("X%s", item.getTicket_count() + ""));
            txtTicketName.setText(String.format(getStringRes(R.string.vote_ticket_count), item.getTicket_count() + ""));
            txtBonusTicket.setText(String.format(getStringRes(R.string.vote_extra_ticket), item.getBonus_count() + ""));

            // Packs with zero bonus hide the bonus line instead of showing a zero count.
            if (item.getBonus_count() == 0)
                txtBonusTicket.setVisibility(View.GONE);

            btnPrice.setText(String.format(getStringRes(R.string.vote_ticket_buy_price), Utils.makeStringComma(item.getPrice())));
            // The item is stored as the button tag, and the click handler reads the product id
            // back from the clicked view rather than from the loop variable.
            btnPrice.setTag(item);

            btnPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: " + item.getSku().toString());
                    BuyTicketInfoItem i = (BuyTicketInfoItem)v.getTag();
                    ActBuyTicket.this.purchaseProduct(i.getProductId());
                }
            });

            lyItemBody.addView(lyParent);
        }
    }

    private void goBuyTicketHistory() {
        Intent intent = new Intent(this, ActBuyTicketHistory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * bp.purchase opens the store flow. Its outcome arrives later in onActivityResult and then in
     * the handler's onProductPurchased or onBillingError.
     */
    private void purchaseProduct(String productId) {
        // consume an already owned item so that it can be bought again
        if(bp.isPurchased(productId)) {
            bp.consumePurchase(productId);
        }
        bp.purchase(ActBuyTicket.this, productId);
    }

    private void setDefaultData() {
        // The stored language value defaults to "1" when nothing is saved. Values other than "1",
        // "3" and "4" all get the English header image.
        final String curLaungage = PrefManager.getInstance().getString(getApplicationContext(), "kstar.language.type", "1");
        if ( "1".equals(curLaungage) ) {
            imgHeader.setImageDrawable(getResources().getDrawable(R.drawable.purchase_ticket_header_ko));
        } else if ( "3".equals(curLaungage) ) {
            imgHeader.setImageDrawable(getResources().getDrawable(R.drawable.purchase_ticket_header_zh));
        } else if ( "4".equals(curLaungage) ) {
            imgHeader.setImageDrawable(getResources().getDrawable(R.drawable.purchase_ticket_header_jp));
        } else {
            imgHeader.setImageDrawable(getResources().getDrawable(R.drawable.purchase_ticket_header_en));
        }

        txtLabel.setText(getStringRes(R.string.free_ticket_charge_title));

        BuyTicketInfoItem infoItem = new BuyTicketInfoItem("kr.lorreren.kstar.product.id.10", 10, 0, 1100, null);
        mListData.add(infoItem);

        infoItem = new BuyTicketInfoItem("kr.lorreren.kstar.product.id.30", 30, 3, 3300, null);
        mListData.add(infoItem);

        infoItem = new BuyTicketInfoItem("kr.lorreren.kstar.product.id.50", 50, 8, 5500, null);
        mListData.add(infoItem);

        infoItem = new BuyTicketInfoItem("kr.lorreren.kstar.product.id.100", 100, 20, 11000, null);
        mListData.add(infoItem);

        infoItem = new BuyTicketInfoItem("kr.lorreren.kstar.product.id.500", 500, 150, 55000, null);
        mListData.add(infoItem);

        // The handler callbacks are the only route from the store back into this activity.
        // Purchases, errors and initialization all land here.
        bp = new BillingProcessor(this, GP_LICENSE_KEY, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
                Log.d(TAG, String.format("onProductPurchased: :%s, orderId : %s", productId, details.purchaseInfo.purchaseData.orderId));
                showAlert(getStringRes(R.string.vote_purchase_complete), null);
                // The server report carries the store order id as pay_no, which links the server
                // record to the store transaction.
                ActBuyTicket.this.startBuyProduct(productId, details.purchaseInfo.purchaseData.orderId);
            }

            @Override
            public void onPurchaseHistoryRestored() {
                Log.d(TAG, String.format("onPurchaseHistoryRestored: :"));
            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
                // Every billing error shows the same cancel message, whatever the errorCode is.
                showAlert(getStringRes(R.string.vote_purchase_cancel), null);
            }

            @Override
            public void onBillingInitialized() {
                ArrayList<String> arrProductIds = new ArrayList<>();
                for (int i = 0; i < mListData.size(); i++) {
                    arrProductIds.add(mListData.get(i).getProductId());
                }

                products = (ArrayList<SkuDetails>) bp.getPurchaseListingDetails(arrProductIds);

                Log.d(TAG, String.format("onBillingInitialized: :%s", products));

                // attach the store details to the matching ticket items
                for (int i = 0; products != null && i < products.size(); i++) {
                    SkuDetails sku = products.get(i);
                    for (int j = 0; j < ActBuyTicket.this.mListData.size(); j++) {
                        if (ActBuyTicket.this.mListData.get(j).getProductId().equals(sku.productId)) {
                            ActBuyTicket.this.mListData.get(j).setSku(sku);
                        }
                    }
                    Log.d(TAG, String.format("onBillingInitialized: :[%s]", sku.toString()));
                }
                if(products != null){
                    Log.d(TAG, String.format("onBillingInitialized: :%s", products.toString()));
                }
            }
        });

        // The handler callbacks fire only after this call, so the sku details are not attached
        // while onCreate is still running.
        bp.initialize();
    }

    private void initialize() {

        refreshList();
    }

    /**
     * Sends the purchase record to the server. The item is found by productId, and its ticket plus
     * bonus count is sent as ballot_cnt; for example, 30 tickets and 3 bonus send "33".
     */
    private void startBuyProduct(String productId, String orderId) {
        HashMap<String, String> params = Utils.getDefaultParam(this);

        BuyTicketInfoItem infoItem = null;
        for (int i = 0 ; i < mListData.size(); i++) {
            if ( productId.equals(mListData.get(i).getProductId())) {
                infoItem = mListData.get(i);
                break;
            }
        }
        params.put("product_name", infoItem != null ? infoItem.getSku().title : "fail to get ticket info");
        params.put("pay_no", orderId);
        params.put("ispaid", "1");
        params.put("get_type", "1");
        params.put("product_id", productId);
        // The payment amount is the store's price value cut to an int, not the item's local price
        // field.
        params.put("payment", infoItem.getSku().priceValue.intValue() + "");
        params.put("pay_stat", "1");
        params.put("ballot_cnt", (infoItem.getTicket_count() + infoItem.getBonus_count()) + "");

        Call<ResponseDefaultObjectItem> call = mService.buyProduct(params);
        // With Defines.USE_ENCODING set, a call built from the encoded parameters is used instead;
        // only the selected call is enqueued.
        Call<ResponseDefaultObjectItem> buyProductCall = Defines.USE_ENCODING ? mService.buyProduct(Utils.encodeParam(params)) : call;

        buyProductCall.enqueue(new Callback<ResponseDefaultObjectItem>() {
            @Override
            public void onResponse(Call<ResponseDefaultObjectItem> call, Response<ResponseDefaultObjectItem> response) {
                dismissPrgress();
                if (null != response) {
                    try {
                        // A code of "0" means success, and only then is the ticket balance fetched
                        // again. Any other code shows the server message in a dialog that the
                        // button closes.
                        if ("0".equals(response.body().getCode())) {
                            ActBuyTicket.this.startGetMyVoteCount();
                        } else {
                            showAlert(response.body().getMessage(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActBuyTicket.this.dismissDialog();
                                }
                            });
                        }
                    } catch (Exception e) {
                        if ( response.code() == 404) {
                            ActBuyTicket.this.startCheckServerConnection();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseDefaultObjectItem> call, final Throwable t) {
                dismissPrgress();
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Fetches the user's current vote counts after a purchase and broadcasts the total. It needs
     * no arguments beyond the default request parameters.
     */
    private void startGetMyVoteCount() {
        HashMap<String, String> params = Utils.getDefaultParam(this);

        Call<ResponseMyVoteCount> call = mService.getMyVoteCnt(params);
        Call<ResponseMyVoteCount> getMyVoteCntCall = Defines.USE_ENCODING ? mService.getMyVoteCnt(Utils.encodeParam(params)) : call;

        getMyVoteCntCall.enqueue(new Callback<ResponseMyVoteCount>() {
            @Override
            public void onResponse(Call<ResponseMyVoteCount> call, Response<ResponseMyVoteCount> response) {
                dismissPrgress();
                if (null != response) {
                    try {
                        if ("0".equals(response.body().getCode())) {
                            if ( response.body().getResult() != null ) {
                                // The total is the free count plus the paid count, both parsed
                                // from strings; for example, "5" and "12" give 17. A value that
                                // cannot be parsed throws into the catch below.
                                int nTotalTicketCount = Integer.parseInt(response.body().getResult().getFree_cnt()) + Integer.parseInt(response.body().getResult().getPay_cnt());
                                // A sticky post keeps the event, so subscribers that register
                                // later still receive the latest balance.
                                EventBus.getDefault().postSticky(new TapjoyBalanceRefreshEvent(nTotalTicketCount));
                            }
                        } else {
                            showAlert(response.body().getMessage(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActBuyTicket.this.dismissDialog();
                                }
                            });
                        }
                    } catch (Exception e) {
                        if ( response.code() == 404) {
                            ActBuyTicket.this.startCheckServerConnection();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseMyVoteCount> call, final Throwable t) {
                dismissPrgress();
                call.cancel();
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }
}
