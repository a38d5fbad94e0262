/*
 * Picks which column fragment fills R.id.container from the launching intent's "type" extra and
 * hands it the intent's "url" and "title" as arguments. Type 1 loads ColumnListFragment and type 3
 * loads ColumnBulkFragment.
 */
package com.elraren.kleh.activities;

import android.os.Bundle;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.fragments.homepager.ColumnBulkFragment;
import com.elraren.kleh.fragments.homepager.ColumnListFragment;

public class ColumnActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column);

        // A missing extra gives -1, which matches neither branch below, so the container stays
        // empty; any other unmatched type behaves the same way.
        int type = getIntent().getIntExtra("type", -1);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putString("title", title);


        if (type == 1) {
            ColumnListFragment fragment = new ColumnListFragment();
            fragment.setArguments(arguments);

            loadRootFragment(R.id.container, fragment);
        }else if (type == 3){
            ColumnBulkFragment fragment = new ColumnBulkFragment();
            fragment.setArguments(arguments);

            loadRootFragment(R.id.container, fragment);
        }
    }
}
