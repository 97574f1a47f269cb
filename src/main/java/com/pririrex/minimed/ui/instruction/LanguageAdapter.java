package com.pririrex.minimed.ui.instruction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.factory.Pair2;

/**
 * The instruction screen's language list: each item is a (language code, language name) pair and
 * shows its name.
 */
class LanguageAdapter extends BaseAdapter {

    private final List<Pair2<String, String>> languages;

    LanguageAdapter(List<Pair2<String, String>> languages) {
        this.languages = languages;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Pair2<String, String> getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        view.setText(getItem(position).getSecond());
        return view;
    }
}
