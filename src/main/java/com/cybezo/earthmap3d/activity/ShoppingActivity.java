/*
 * Sells three VIP products through Alipay. onCreate sets up the status bar and layout, then
 * initView labels each card from the parallel arrays and selects the first. A tap on a card
 * changes selectIndex, which the pay button reads to fetch an order string for that product. The
 * payment then runs on a worker thread, and its result comes back to the UI thread. A paid result
 * is stored in aliConstant.NOTIFYJSON, sent to the server, and followed by a VIP query behind a
 * wait dialog.
 */
package com.cybezo.earthmap3d.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.cybezo.earthmap3d.R;
import com.cybezo.earthmap3d.alipay.aliConstant;
import com.cybezo.earthmap3d.alipay.aliPayUtil;

import java.util.Map;
import java.util.function.Consumer;

/**
 * VIP shop: three products, the chosen one's price, and Alipay payment. A paid result is reported
 * to the order server, and the VIP state is then set only from the server's order query.
 */
public class ShoppingActivity extends AppCompatActivity implements View.OnClickListener {

    // The three arrays run in parallel: product name, price in fen, and its card.
    private String[] titles = {"月度会员", "年度会员", "永久会员"};
    private String[] prices = {"1800", "6800", "9800"};
    private TextView[] items;
    private TextView txtPrice;
    /**
     * Index into all three arrays. It stays within 0 to 2 because only selectItem sets it, and
     * onClick passes only 0, 1 or 2.
     */
    private int selectIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_shopping);
        initView();
    }

    private void initStatusBar() {
        //自定义透明状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        //沉浸式设置状态栏黑色字体
        StatusBarUtil.setLightMode(this);
    }

    private void initView() {
        findViewById(R.id.FL_back).setOnClickListener(this);
        findViewById(R.id.ash_btn_pay).setOnClickListener(this);
        txtPrice = findViewById(R.id.ash_txt_price);
        // Card order must match titles and prices: card 1 is index 0, and so on. The loop below
        // expects the arrays to have at least as many entries as items.
        items = new TextView[]{findViewById(R.id.ash_shopp_item1), findViewById(R.id.ash_shopp_item2),
                findViewById(R.id.ash_shopp_item3)};
        for (int i = 0; i < items.length; i++) {
            // Each card shows the name, a line break, then ¥ and the value aliPayUtil.getPrice
            // derives from the fen string, such as getPrice("1800") for the first card.
            items[i].setText(titles[i] + "\n¥" + aliPayUtil.getPrice(prices[i]));
            items[i].setOnClickListener(this);
        }
        // Selecting the first card here gives a valid price line and selected state before any
        // tap.
        selectItem(0);
    }

    /**
     * Marks exactly one card as selected, clears the others and shows that card's price. index
     * must be a valid array position.
     */
    private void selectItem(int index) {
        selectIndex = index;
        for (int i = 0; i < items.length; i++) {
            items[i].setSelected(i == index);
        }
        txtPrice.setText("¥" + aliPayUtil.getPrice(prices[index]));
    }

    /**
     * 支付宝支付：获取订单信息，调起支付，支付成功后通知服务器并查询会员
     */
    private void pay() {
        // The product is read from selectIndex at tap time, so a later card change does not alter
        // an order already requested.
        String tradeNo = aliPayUtil.getOutTradeNo(10);
        aliPayUtil.getorder(prices[selectIndex], titles[selectIndex], tradeNo, new Consumer<String>() {
            @Override
            public void accept(String orderInfo) {
                // payV2 blocks until the payment ends, so it runs off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PayTask payTask = new PayTask(ShoppingActivity.this);
                        Map<String, String> result = payTask.payV2(orderInfo, true);
                        // The result goes back to the UI thread because payResult shows dialogs
                        // and tips.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                payResult(result);
                            }
                        });
                    }
                }).start();
            }
        });
    }

    private void payResult(Map<String, String> result) {
        // 9000 is paid; any other status leaves everything as it was.
        if ("9000".equals(result.get("resultStatus"))) {
            // Keeps the result string in the shared aliConstant field as well as sending it to the
            // server.
            aliConstant.NOTIFYJSON = result.get("result");
            aliPayUtil.notifyServer(aliConstant.NOTIFYJSON);
            // Nothing in this class dismisses the wait dialog once it is shown.
            WaitDialog.show("正在查询订单，请稍等");
            aliPayUtil.checkVip(this);
        } else {
            PopTip.show("支付未完成").iconWarning();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id do nothing.
        switch (v.getId()) {
            case R.id.FL_back:
                finish();
                break;
            case R.id.ash_shopp_item1:
                selectItem(0);
                break;
            case R.id.ash_shopp_item2:
                selectItem(1);
                break;
            case R.id.ash_shopp_item3:
                selectItem(2);
                break;
            case R.id.ash_btn_pay:
                pay();
                break;
        }
    }
}
