/*
 * Filters the fragment's current rows as the search text changes or is submitted. Matches are
 * collected into one list shared across calls and handed to showAdapter.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.bean.BaseBean;
import com.melrevan.onetargetclient.view.SearchListener;

import java.util.List;

class ItemSearchListener implements SearchListener {
    final ItemListFragment fragment;
    final List results;

    ItemSearchListener(ItemListFragment fragment, List results) {
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public void onSearchTextChanged(String s) {
        // Cleared on each call because the same list object is reused and may still back the
        // adapter.
        results.clear();
        if ("".equals(s)) {
            fragment.showAdapter(fragment.items);
        } else {
            // keeps the non-header items whose text contains every typed character
            for (Object baseBean : fragment.items) {
                if (baseBean instanceof BaseBean) {
                    BaseBean bean = (BaseBean) baseBean;
                    if (bean.getType() != 0) {
                        boolean allContained = true;
                        // Characters are tested one by one, in any order and not as a substring.
                        // For example, "ab" matches "bar", and "aa" matches a text with one "a".
                        for (char c : s.toCharArray()) {
                            if (!(bean.getText().contains(Character.toString(c)))) {
                                allContained = false;
                            }
                        }
                        if (allContained) {
                            results.add(bean);
                        }
                    }
                } else {
                    // The first row that is not a BaseBean ends the search without redrawing.
                    return;
                }
            }
            fragment.showAdapter(results);
        }
    }

    @Override
    public void onSearchSubmitted(String s) {
        results.clear();
        for (Object baseBean : fragment.items) {
            if (baseBean instanceof BaseBean) {
                BaseBean bean = (BaseBean) baseBean;
                // Submitting matches the whole text as a substring and includes header rows; with
                // no match, the list on screen stays as it was.
                boolean contained = bean.getText().contains(s);
                if (contained) {
                    results.add(bean);
                    fragment.showAdapter(results);
                }
            } else {
                return;
            }
        }
    }
}
