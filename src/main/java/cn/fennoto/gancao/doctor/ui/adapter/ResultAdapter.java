package cn.fennoto.gancao.doctor.ui.adapter;

import android.widget.BaseAdapter;

/**
 * Base of the list adapters of prescription search and history results.
 */
public abstract class ResultAdapter extends BaseAdapter {
}
