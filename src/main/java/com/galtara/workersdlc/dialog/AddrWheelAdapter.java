/*
 * Wheel adapter that shows one AddrDbInfo per wheel row: the row text is the element's addr field,
 * drawn in the shared wheel row layout.
 */
package com.galtara.workersdlc.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galtara.workersdlc.R;
import com.galtara.workersdlc.entry.AddrDbInfo;
import com.galtara.workersdlc.view.BaseWheelTextAdapter;

import java.util.ArrayList;

class AddrWheelAdapter extends BaseWheelTextAdapter {
        /**
         * Kept as passed, not copied. Its size is the item count, and getItemText indexes straight
         * into it.
         */
        ArrayList<AddrDbInfo> dataList;
        final AddressPickerDialog dialog;

        /**
         * Elements must be AddrDbInfo. The raw list is not checked here, so a wrong element type
         * only fails when getItemText reads it.
         */
        protected AddrWheelAdapter(AddressPickerDialog dialog, Context context, ArrayList dataList) {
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
            // The index i comes from the wheel and must lie in 0 to size-1.
            return new StringBuilder(String.valueOf(dataList.get(i).addr)).toString();
        }
    }
