package com.melnemex.huaxiang.im.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.im.bean.HistoryMessageBean;
import io.rong.imkit.activity.PicturePagerActivity;
import com.melnemex.huaxiang.utils.CommonItemDecoration;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;

import java.util.List;

public class HistoryPictureAdapter extends BaseQuickAdapter<HistoryMessageBean.TimeMessageBean, BaseViewHolder> {

    public HistoryPictureAdapter(int layoutResId, @Nullable List<HistoryMessageBean.TimeMessageBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryMessageBean.TimeMessageBean timeBean) {

        TextView time = helper.getView(R.id.time);
        RecyclerView pictureList = helper.getView(com.melnemex.huaxiang.R.id.picture_list);

        time.setText(timeBean.getTime());
        pictureList.setLayoutManager(new GridLayoutManager(mContext,4));
        // Rows are recycled, so the spacing decoration is added only the first time a given
        // RecyclerView is bound; adding it on every bind would stack extra spacing each time the
        // row is reused.
        if (pictureList.getItemDecorationCount() == 0) {
            pictureList.addItemDecoration(new CommonItemDecoration(4, 16, false));
        }

        BaseQuickAdapter adapter = new PictureHistoryAdapter(com.melnemex.huaxiang.R.layout.picture_history_item_layout,timeBean.getMessages());
        pictureList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes the same list that was handed to the nested adapter,
                // so position 2 resolves to the third message of this time group.
                Message message = timeBean.getMessages().get(position);
                if (message.getContent() instanceof ImageMessage) {
                    Intent intent = new Intent(mContext, PicturePagerActivity.class);
                    intent.putExtra("message", message);
                    mContext.startActivity(intent);
                } else if (message.getContent() instanceof SightMessage) {
                    SightMessage content = ((SightMessage) message.getContent());
                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme("rong")
                            .authority(mContext.getPackageName())
                            .appendPath("sight")
                            .appendPath("player");
                    Uri uri = builder.build();
                    String dataString = uri.toString();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataString));
                    intent.setPackage(mContext.getPackageName());
                    intent.putExtra("SightMessage", content);
                    intent.putExtra("Message", message);
                    intent.putExtra("Progress", 0);
                    // When no activity in the package answers the intent, a short toast is shown
                    // instead of calling startActivity, which would otherwise throw
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "Sight Module does not exist.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }


}
