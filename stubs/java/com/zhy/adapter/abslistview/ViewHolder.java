// A replacement for the zhy base-adapter library (com.zhy.adapter), written for this project: the
// holder of a ListView / GridView row, kept in the row's tag, that sets its child views.
package com.zhy.adapter.abslistview;

import android.view.View;
import android.widget.TextView;

public class ViewHolder {

    private final View mConvertView;

    public ViewHolder(View convertView) {
        mConvertView = convertView;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) mConvertView.findViewById(viewId)).setText(text);
        return this;
    }
}
