/*
 * Shows one titled input row per ApplyBean and writes whatever the user types back into that bean,
 * so the form's values can be read from the data list.
 */
package com.melnemex.huaxiang.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.bean.ApplyBean;
import com.melnemex.huaxiang.view.ScrollEditText;

import java.util.List;

public class ApplyApplicationAdapter extends BaseQuickAdapter<ApplyBean, BaseViewHolder> {
    public ApplyApplicationAdapter(int layoutResId, List<ApplyBean> data){
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final ApplyBean item) {
        TextView title = helper.getView(R.id.title);
        // The view is cast to ScrollEditText and then held as a plain EditText, so the layout's
        // content view must be a ScrollEditText.
        EditText content = (ScrollEditText) helper.getView(R.id.content);
        Object oldWatcher = content.getTag(R.id.content);
        if (oldWatcher instanceof TextWatcher) {
            content.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        title.setText(item.getName());
        content.setText(item.getContent());
        // The hint is built from the item's name, e.g. a name of 金额 shows 请输入金额.
        content.setHint("请输入"+item.getName());
        // The watcher captures this bind's item as final, tying each edit to the bean bound here;
        // the before and after callbacks are empty.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // keep the typed text on the item
                item.setContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        content.addTextChangedListener(watcher);
        content.setTag(R.id.content, watcher);
    }
}
