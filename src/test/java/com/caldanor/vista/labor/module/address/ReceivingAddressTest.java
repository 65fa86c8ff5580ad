/*
 * Drives the receiving-address list and form screens against answers registered with the Backend
 * rule. openList answers the list request with two addresses, starts the select screen with a
 * coupon record id and waits for both rows. The first test covers how the list shows addresses,
 * deleting by swipe and binding the chosen address to the record; the second covers the form's
 * field checks, saving a new address, reloading the list and editing. Answers are registered
 * before the action that sends their request, and each wait uses Backend.idleUntil because
 * responses arrive asynchronously.
 */
package com.caldanor.vista.labor.module.address;

import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.Gestures;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.address.activity.ReceivingAddressAddActivity;
import com.caldanor.vista.labor.module.address.activity.ReceivingAddressSelectActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceivingAddressTest {
    private static final String LIST = "/api-gateway/ticket-service/api/app/address/list";
    private static final String SAVE = "/api-gateway/ticket-service/api/app/address/save";

    @Rule
    public final Backend backend = new Backend();

    /**
     * The list answer must be registered before setup, because the screen asks for its list as it
     * starts. Address 2 is the default one.
     */
    private ReceivingAddressSelectActivity openList(long recordId) {
        backend.answer(LIST, "{\"code\":\"P00000\",\"data\":[{\"id\":1,\"address\":\"济南市历下区1号\",\"userName\":\"张三\",\"userPhone\":\"13800000001\",\"isDefault\":0},"
                + "{\"id\":2,\"address\":\"青岛市市南区2号\",\"userName\":\"李四\",\"userPhone\":\"13800000002\",\"isDefault\":1}]}");
        // UserCardDetailsActivity puts the record id as a Long
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceivingAddressSelectActivity.class).putExtra("recordId", recordId);
        ReceivingAddressSelectActivity activity = Robolectric.buildActivity(ReceivingAddressSelectActivity.class, intent).setup().get();
        SwipeRecyclerView rows = activity.findViewById(R.id.recyclerView);
        // The wait ends only when both addresses are bound as rows, so callers can read rows at
        // once.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        return activity;
    }

    private static View row(ReceivingAddressSelectActivity activity, int position) {
        return Gestures.row(activity.findViewById(R.id.recyclerView), position);
    }

    /**
     * Gives the drawable resource the check icon was created from, which is how the tests tell
     * checked from unchecked.
     */
    private static int checkIcon(ReceivingAddressSelectActivity activity, int position) {
        return shadowOf(((ImageView) row(activity, position).findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsSelectsDeletesBySwipeAndBindsTheChosenAddressToTheCoupon() throws Exception {
        ReceivingAddressSelectActivity activity = openList(88L);
        assertEquals("李四", ((TextView) row(activity, 1).findViewById(R.id.tv_name)).getText().toString());
        // The phone number keeps its first three and last four digits: 13800000002 is shown as
        // 138****0002.
        assertEquals("138****0002", ((TextView) row(activity, 1).findViewById(R.id.tv_tel)).getText().toString());
        // the default address is preselected
        assertEquals(R.drawable.icon_address_checked, checkIcon(activity, 1));
        assertEquals(R.drawable.icon_address_unchecked, checkIcon(activity, 0));

        // swipe open the second row's menu and delete it
        backend.answer("/api-gateway/ticket-service/api/app/address/delete/2", "{\"code\":\"P00000\"}");
        ((SwipeRecyclerView) activity.findViewById(R.id.recyclerView)).smoothOpenRightMenu(1);
        // Opening the swipe menu first brings the delete label into the row; its parent is the
        // item that takes the tap.
        tap(((View) withText(row(activity, 1), "删除").getParent()));
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefresh);
        // Two list requests are the first load and the reload after deleting, and the refresh must
        // be idle again before the toast is read.
        Backend.idleUntil(() -> backend.count(LIST) == 2 && refresh.getState() == RefreshState.None);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("POST", backend.last("/api-gateway/ticket-service/api/app/address/delete/2").method);

        // choose the first address and confirm: it is bound to the coupon record
        backend.answer("/api-gateway/ticket-service/api/app/address/addAddress", "{\"code\":\"P00000\"}");
        // The tap goes to the check icon's parent, the area that handles the selection.
        tap((View) row(activity, 0).findViewById(R.id.iv_check).getParent());
        assertEquals(R.drawable.icon_address_checked, checkIcon(activity, 0));
        tap(activity.findViewById(R.id.tv_confirm));
        Backend.idleUntil(activity::isFinishing);
        // The address id travels as a request parameter, while the coupon record id 88 given to
        // openList goes in the JSON body.
        assertEquals("1", backend.last("/api-gateway/ticket-service/api/app/address/addAddress").param("addressId"));
        assertEquals(88, new JSONObject(backend.last("/api-gateway/ticket-service/api/app/address/addAddress").body).getInt("id"));
        assertEquals(10238, shadowOf(activity).getResultCode());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsAndEditsAnAddressAndRefusesAnEmptyField() throws Exception {
        // Record id 0 is enough here, because this test never binds an address.
        ReceivingAddressSelectActivity list = openList(0L);
        tap(list.findViewById(R.id.tv_title_text));
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(ReceivingAddressAddActivity.class.getName(), add.getComponent().getClassName());

        ReceivingAddressAddActivity form = Robolectric.buildActivity(ReceivingAddressAddActivity.class, add).setup().get();
        assertEquals("新增地址", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        // The fields are checked in order (name, phone, address), and each tap reports only the
        // first failing field.
        tap(form.findViewById(R.id.tv_save));
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("王五");
        ((EditText) form.findViewById(R.id.et_phone)).setText("1380000");
        tap(form.findViewById(R.id.tv_save));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000003");
        tap(form.findViewById(R.id.tv_save));
        Backend.settle();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        // No save request was sent for any refused attempt.
        assertEquals(0, backend.count(SAVE));
        ((EditText) form.findViewById(R.id.et_address)).setText("烟台市芝罘区3号");
        backend.answer(SAVE, Backend.OK);
        tap(form.findViewById(R.id.tv_save));
        Backend.idleUntil(form::isFinishing);
        JSONObject body = new JSONObject(backend.last(SAVE).body);
        assertEquals("王五", body.getString("userName"));
        assertEquals("13900000003", body.getString("userPhone"));
        assertEquals("烟台市芝罘区3号", body.getString("address"));
        // A new address is saved without an id, which is what tells it apart from an edit.
        assertTrue(!body.has("id"));

        // the list reloads when the form returns
        shadowOf(list).receiveResult(add, android.app.Activity.RESULT_OK, null);
        Backend.idleUntil(() -> backend.count(LIST) == 2);

        // the edit icon of a row opens the form with that address
        tap(row(list, 0).findViewById(R.id.iv_edit));
        Intent edit = shadowOf(list).getNextStartedActivity();
        // The edit form receives the address id as a long extra.
        assertEquals(1L, edit.getLongExtra("id", 0));
        // Registered before the edit form is built, because the form loads the address while it
        // starts.
        backend.answer("/api-gateway/ticket-service/api/app/address/info/1", "{\"code\":\"P00000\",\"data\":{\"address\":\"济南市历下区1号\",\"userName\":\"张三\",\"userPhone\":\"13800000001\",\"isDefault\":1}}");
        ReceivingAddressAddActivity editForm = Robolectric.buildActivity(ReceivingAddressAddActivity.class, edit).setup().get();
        EditText address = editForm.findViewById(R.id.et_address);
        Backend.idleUntil(() -> "济南市历下区1号".contentEquals(address.getText()));
        assertEquals("编辑地址", ((TextView) editForm.findViewById(R.id.tv_title)).getText().toString());
        address.setText("济南市历下区10号");
        tap(editForm.findViewById(R.id.tv_save));
        Backend.idleUntil(editForm::isFinishing);
        body = new JSONObject(backend.last(SAVE).body);
        // The saved body keeps the loaded id and default flag and carries only the changed
        // address.
        assertEquals(1, body.getInt("id"));
        assertEquals("济南市历下区10号", body.getString("address"));
        assertEquals(1, body.getInt("isDefault"));
    }
}
