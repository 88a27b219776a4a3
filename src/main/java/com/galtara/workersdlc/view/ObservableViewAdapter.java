/*
 * Keeps a lazily created list of data-set observers that adapter subclasses inherit, adding and
 * removing them on request. It also gives getView a default that returns null.
 */
package com.galtara.workersdlc.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract  class ObservableViewAdapter implements ViewAdapter {

    private List<DataSetObserver> observers;

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on the first registration, so unregistering before any registration
        // does nothing.
        if (observers == null) {
            observers = new LinkedList<DataSetObserver>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    @Override
    public View getView(View view, ViewGroup parent) {
        return null;
    }

}
