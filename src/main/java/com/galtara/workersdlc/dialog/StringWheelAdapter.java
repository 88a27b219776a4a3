/*
 * Wheel adapter that shows each element of a list as its string form, one per row of the shared
 * wheel row layout.
 */
package com.galtara.workersdlc.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galtara.workersdlc.R;
import com.galtara.workersdlc.view.BaseWheelTextAdapter;

import java.util.ArrayList;

class StringWheelAdapter extends BaseWheelTextAdapter {

        /**
         * The dialog passes its own items list, so wheel index n is items.get(n).
         */
        ArrayList<?> dataList;
        final StringWheelDialog dialog;

        protected StringWheelAdapter(StringWheelDialog dialog, Context context, ArrayList dataList) {
            super(context, R.layout.ad_wheel_adapter_layout, 0);
            this.dialog = dialog;
            this.dataList = dataList;
            setItemTextResource(R.id.ad_wheel_adapter_txt);
        }

        @Override
        public int getItemsCount() {
            return dataList.size();
        }

        @Override
        public View getItemView(int i, View view, ViewGroup viewgroup) {
            return super.getItemView(i, view, viewgroup);
        }

        @Override
        protected CharSequence getItemText(int i) {
            // get returns Object here, so append(Object) is used and a null element shows as the
            // text "null".
            return (new StringBuilder()).append(dataList.get(i)).toString();
        }
    }
