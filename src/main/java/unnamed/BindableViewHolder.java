/*
 * Base RecyclerView holder that inflates its layout into the parent without attaching it, lets
 * subclasses look up child views once in initView, and rebinds through bindData each time setData
 * stores a new item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder<Data> extends RecyclerView.ViewHolder {
    private Data data;

    public BindableViewHolder(int layout, LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(layout, parent, false));
        // Runs inside the constructor chain, so subclass field initializers have not yet run when
        // initView is called.
        initView(itemView);
    }

    protected abstract void initView(View view);

    protected abstract void bindData(Context context, Data data);

    public final Data getData() {
        return data;
    }

    public final void setData(Data data) {
        this.data = data;
        bindData(itemView.getContext(), data);
    }
}
