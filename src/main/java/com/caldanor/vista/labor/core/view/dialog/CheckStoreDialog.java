/*
 * Builds a modal list picker from a list of store records and reports the chosen record's id
 * through a confirm callback. Callers chain the setters on one instance to store the title, data,
 * cancel flag and listener, then call create. create builds a second, themed instance, inflates
 * the layout into it and wires its views, and the returned instance is the one to show. Row taps
 * and the confirm button share selectId, so confirm reports the row tapped last, or the first
 * record's id if no row was tapped.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.writeOff.adapter.WriteOffCheckStoreAdapter;
import com.caldanor.vista.labor.module.writeOff.bean.WriteOffCheckStoreBean;

import java.util.List;

public class CheckStoreDialog extends Dialog {

    /**
     * Id handed to the confirm listener; create seeds it from the first record and each row tap
     * replaces it.
     */
    private String selectId;
    /**
     * Instance built and returned by create; setGray and setDefault act on its window, so create
     * must have run first.
     */
    private CheckStoreDialog dialog;
    private TextView tv_confirm, tv_title;
    private Context context;
    /**
     * Copied onto the built dialog's cancelable flag; the default false keeps the back key from
     * cancelling it.
     */
    private boolean cancel = false;
    private String title;
    private List<WriteOffCheckStoreBean.DataBean> dataAll;

    private RecyclerView recyclerView;

    private OnConfirmListener onConfirmListener;

    public CheckStoreDialog(Context context) {
        super(context);
        this.context=context;
    }

    public CheckStoreDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    public CheckStoreDialog setCancel(boolean canel) {
        this.cancel = canel;
        return this;
    }

    public CheckStoreDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CheckStoreDialog setData(List<WriteOffCheckStoreBean.DataBean> dataBeans) {
        this.dataAll = dataBeans;
        return this;
    }

    public CheckStoreDialog setConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    /**
     * A style of 0 picks the default message theme, and any other value is used as a theme
     * resource id. The setters must be called before this, because their values are read here;
     * dataAll must hold at least one record or get(0) throws.
     */
    public CheckStoreDialog create(int style) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (style == 0) {
            dialog = new CheckStoreDialog(context, R.style.dialog_message_normal);
    } else {
        dialog = new CheckStoreDialog(context,style);
    }

    View layout = inflater.inflate(R.layout.dialog_check_store, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        tv_confirm = (TextView) layout.findViewById(R.id.tv_confirm);
        tv_title = (TextView) layout.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        tv_title.setText(TextUtil.isEmptyConvert(title));

    tv_confirm.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no listener set, a confirm tap does nothing.
            if(onConfirmListener!=null){
                onConfirmListener.onConfirm(selectId);
            }
        }
    });

    // Preselects the first record's id so confirm has a value before any tap; the records' select
    // flags are left as given.
    selectId=dataAll.get(0).getId();
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    WriteOffCheckStoreAdapter writeOffCheckStoreAdapter=new WriteOffCheckStoreAdapter(R.layout.adapter_write_off_store,dataAll);
    recyclerView.setAdapter(writeOffCheckStoreAdapter);
    writeOffCheckStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Clears every flag, then sets the tapped one, so one row shows selected after the
            // full redraw. Example: three records, tap at position 1, flags become false, true,
            // false and selectId takes record 1's id.
            for (int i=0;i<dataAll.size();i++){
                dataAll.get(i).setSelect(false);
            }
            dataAll.get(position).setSelect(true);
            selectId=dataAll.get(position).getId();
            writeOffCheckStoreAdapter.notifyDataSetChanged();
        }
    });
        dialog.setContentView(layout);

        // Applies the builder's cancel flag to the built dialog, not to this builder instance.
        if(!cancel)
        {
            dialog.setCancelable(false);
    }
            else
    {
        dialog.setCancelable(true);
    }

        return dialog;
    }

    private void setGray(){
        Paint paint=new Paint();
        ColorMatrix colorMatrix=new ColorMatrix();
        // Saturation 0 makes the whole window draw in grayscale through a hardware layer paint;
        // setDefault uses saturation 1, which keeps colours as they are.
        colorMatrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE,paint);
    }

    private void setDefault(){
        Paint paint=new Paint();
        ColorMatrix colorMatrix=new ColorMatrix();
        colorMatrix.setSaturation(1);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE,paint);
    }

    /**
     * Receives the selectId value held when confirm is tapped.
     */
    public interface OnConfirmListener{
        void onConfirm(String id);
    }

}
