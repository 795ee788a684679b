/*
 * Lists account options as rows showing each option's name and passes the tapped option to the
 * listener given at construction. The list and context are inherited from the base adapter, and
 * the inner holder also reads that list to fill its row by position.
 */
package com.calmevex.redsavina.view.account;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.calmevex.common.model.ui.AccountOption;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.recycler.BaseRecyclerViewAdapter;
import com.calmevex.redsavina.custom.recycler.BaseViewHolder;
import com.calmevex.redsavina.listener.AccountOptionClickListener;

import java.util.List;

public class HomeAccountOptionAdapter extends BaseRecyclerViewAdapter<AccountOption> {

    private AccountOptionClickListener listener;

    public HomeAccountOptionAdapter(Context context, List<AccountOption> optionList, AccountOptionClickListener listener) {
        super(context, optionList);

        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new OptionsHolder(View.inflate(context, R.layout.item_home_account, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
        // The click handler captures the bound position and looks the option up in the list again
        // when tapped.
        holder.itemView.setOnClickListener(v -> listener.onOptionClicked(list.get(position)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Non-static, so bind can read the enclosing adapter's list.
     */
    public class OptionsHolder extends BaseViewHolder {
        @BindView(R.id.home_account_option_name) AppCompatTextView homeAccountOptionName;

        OptionsHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            homeAccountOptionName.setText(list.get(position).getName());
        }
    }
}
