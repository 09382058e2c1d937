package com.melnemex.huaxiang.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.activity.DaZongAppActivity;
import com.melnemex.huaxiang.bean.H5UrlBean;
import com.melnemex.huaxiang.config.AppConfig;
import com.melnemex.huaxiang.im.bean.DaZongMessageBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.DaZongMessage;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

import io.rong.imlib.model.MessageContent;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 打枣消息样式无背景
 *
 */
public class DaZongProvider extends BaseMessageItemProvider<DaZongMessage> {
    public DaZongProvider() {
        super();
        MessageItemProviderConfig itemProviderConfig = mConfig;
        // The portrait is shown and the item is aligned to its side rather than centered. The
        // bubble is off because the layout draws its own card.
        itemProviderConfig.showPortrait = true;
        itemProviderConfig.centerInHorizontal = false;
        itemProviderConfig.showContentBubble = false;
        itemProviderConfig.showProgress = false;
        itemProviderConfig.showReadState = true;  //需要显示已读未读状态

    }

    /**
     * 格式化价格，保留两位小数
     *
     * @param value                     需要转换的价格
     * @param retainMoreDecimalDigits true:四舍五入，false:向下取整
     */
    private String formatPrice(double value, boolean retainMoreDecimalDigits) {
        // Always prints exactly two decimals with groups of three, using the default locale's
        // symbols. For example, 1234.567 gives "1,234.56" with FLOOR and "1,234.57" with HALF_UP.
        // FLOOR rounds toward negative infinity, so -1.234 gives "-1.24".
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2); //最大小数位数
        df.setMinimumFractionDigits(2); //最小小数位数
        df.setGroupingUsed(true); //是否分组
        df.setGroupingSize(3); //三个一组分隔
        //选择舍入方式
        if (retainMoreDecimalDigits) {
            //四舍五入
            df.setRoundingMode(RoundingMode.HALF_UP);
        } else {
            //向下取整
            df.setRoundingMode(RoundingMode.FLOOR);
        }
        String price = df.format(value);
        return price;
    }

    @Override
    protected boolean matchesContent(MessageContent messageContent) {
        return messageContent instanceof DaZongMessage;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(com.melnemex.huaxiang.R.layout.custom_da_zong_message, parent, false);
        return new ViewHolder(view.getContext(), view);
    }


    @Override
    protected void bindViewHolder(ViewHolder holder, ViewHolder otherViewHolder, DaZongMessage content, UiMessage message, int position, List<UiMessage> messages, IViewProviderListener<UiMessage> IViewProviderListener) {
        TextView type = holder.getView(R.id.shape_type);
        TextView title = holder.getView(R.id.title);
        TextView sku = holder.getView(R.id.sku);
        TextView price = holder.getView(R.id.price);
        TextView time = holder.getView(R.id.time);
        ImageView imgStatus = holder.getView(R.id.img_status);
        // Content that lacks either brace is not parsed, and every view is cleared.
        if (content.getContent().contains("{") && content.getContent().contains("}")) {
            JSONObject jsonObject = JSON.parseObject(content.getContent());

            DaZongMessageBean daZongMessageBean = JSON.toJavaObject(jsonObject, DaZongMessageBean.class);
            // Each of the flags "1" to "4" selects its own feedback icon. Any other flag clears
            // the icon.
            if (daZongMessageBean.getFlag().equals("1")) {

                imgStatus.setImageResource(R.mipmap.feedback_rose);

            } else if (daZongMessageBean.getFlag().equals("2")) {

                imgStatus.setImageResource(R.mipmap.feedback_fall);

            } else if (daZongMessageBean.getFlag().equals("3")) {

                imgStatus.setImageResource(R.mipmap.feedback_day_rose);

            } else if (daZongMessageBean.getFlag().equals("4")) {
                imgStatus.setImageResource(R.mipmap.feedback_day_fall);
            } else {
                imgStatus.setImageDrawable(null);
            }

            type.setText(daZongMessageBean.getFlagcontent());
            // Both values arrive as strings. rise feeds the title line and risePercent feeds the
            // set-value line. Double.parseDouble throws on text that is not a number.
            double rise = Double.parseDouble(daZongMessageBean.getPercentStr());
            double risePercent = Double.parseDouble(daZongMessageBean.getPercentStrSx());

            String content1 = "您关注的产品" + daZongMessageBean.getBreedName() + ",";
            String content2 = daZongMessageBean.getFlagcontent();

            // For price alerts the title ends with the flag text, the floored two-decimal amount
            // and the unit. For example, rise 12.349 gives "12.34" followed by the unit name.
            if (daZongMessageBean.getFlag().equals("1") || daZongMessageBean.getFlag().equals("2")) {
                //显示价格及单位
                content1 = content1 + content2 + formatPrice(rise,false) + daZongMessageBean.getUnitName();
            } else {
                //显示百分比
                double doubleAbc = Math.abs(rise);

                // For percentage alerts the sign is dropped and the flag text is cut to at most
                // three characters. So rise -2.5 gives those characters followed by "2.5%".
                content1 = content1 + (content2.length() > 3 ? content2.substring(0, 3) : content2) + doubleAbc + "%";
            }

            title.setText(content1);

            String skuStr = "产品规格：" + daZongMessageBean.getScName();
            sku.setText(skuStr);

            String priceStr = "";

            // The second line follows the same split. Price alerts show "设置价：" with the floored
            // set price. Flags "3" and "4" get a rise or fall label, and any other flag gets only
            // the number and "%".
            if (daZongMessageBean.getFlag().equals("1") || daZongMessageBean.getFlag().equals("2")) {
               //显示设置的价格
                priceStr = priceStr + "设置价：";
                priceStr = priceStr + formatPrice(risePercent,false);
            } else {
                //显示设置的百分比
                if (daZongMessageBean.getFlag().equals("3")) {
                    priceStr = priceStr + "设置涨幅：";

                } else if (daZongMessageBean.getFlag().equals("4")) {
                    priceStr = priceStr + "设置跌幅：";
                }
                // The absolute value is concatenated as a double in Java's default form, so 5
                // prints as "5.0%", without the two-decimal formatting used for prices.
                priceStr = priceStr + Math.abs(risePercent) + "%";

            }

            price.setText(priceStr);
            time.setText(daZongMessageBean.getFormattedDateTime());

        } else {
            type.setText("");
            title.setText("");
            sku.setText("");
            price.setText("");
            time.setText("");
            imgStatus.setImageDrawable(null);
        }

    }

    @Override
    protected boolean onContentClick(ViewHolder holder, DaZongMessage content, UiMessage message, int position, List<UiMessage> messages, IViewProviderListener<UiMessage> IViewProviderListener) {
        // A tap on content without braces opens nothing but is still reported as handled.
        if (content.getContent().contains("{") && content.getContent().contains("}")) {
            JSONObject jsonObject = JSON.parseObject(content.getContent());

            DaZongMessageBean daZongMessageBean = JSON.toJavaObject(jsonObject, DaZongMessageBean.class);

            // The configured daZongUrl is the base address. The index code, the breed code and
            // isApp=1 are appended to it as query parameters exactly as they appear in the bean.
            H5UrlBean configInfo = AppConfig.getConfigInfo(holder.getContext());

            //h5拼接地址
            String url = configInfo.getData().getDaZongUrl() + "?id=" + daZongMessageBean.getIndexCode() + "&" + "breedCode=" + daZongMessageBean.getBreedCode() + "&isApp=1";

            Intent intent = new Intent(holder.getContext(), DaZongAppActivity.class);

            intent.putExtra("url",url);
            holder.getContext().startActivity(intent);

            configInfo.getData().getDaZongUrl();
        }


        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, DaZongMessage content) {
        // The preview is a fixed label, whatever the content holds.
        Spannable spannable = new SpannableString("[查询消息]");
        return spannable;
    }


}
