/*
 * Walks the store clerk management flow: listing a store's clerks, deleting one after
 * confirmation, and adding one through the add screen, whose result makes the list reload. The
 * list path is answered again before each reload, so each load sees the data expected at that
 * point. The add screen is built from the intent that the list screen started for result. Its
 * result is then fed back by hand because the two activities are built separately.
 */
package com.caldanor.vista.labor.module.writeOff;

import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffAddActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffPersonAdministrationActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WriteOffClerksTest {
    static final String LIST = "/api-gateway/store-api/api/ticket/use/user/list";
    static final String ADD = "/api-gateway/store-api/api/ticket/use/user/add";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a one-page list answer holding a single clerk with the given id and name.
     */
    private static String clerks(String id, String name) {
        return "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":[{\"id\":\"" + id + "\",\"userName\":\"" + name
                + "\",\"phone\":\"13800000000\"}]}}";
    }

    @Test
    public void theOwnerDeletesAClerkAfterConfirmingAndAddsAnother() throws Exception {
        backend.answer(LIST, clerks("C1", "王五"));
        Intent intent = new Intent(context, WriteOffPersonAdministrationActivity.class)
                .putExtra("merchantId", 77L).putExtra("cantCode", "370102").putExtra("storeId", "S1");
        WriteOffPersonAdministrationActivity activity = Robolectric.buildActivity(WriteOffPersonAdministrationActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        // The storeId extra is sent as the list query's storeId.
        assertEquals("S1", backend.last(LIST).param("storeId"));
        assertEquals("王五", ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString());

        // delete: confirm, then the list is loaded again (now empty)
        backend.answer(LIST, "{\"code\":\"P00000\",\"data\":{\"pages\":0,\"pageNum\":1,\"list\":[]}}");
        tap(row(rv, 0).findViewById(R.id.tv_delete));
        // Settling after the tap shows that tapping delete alone sends nothing, because the
        // request waits for the dialog.
        Backend.settle();
        assertEquals(0, backend.count("/api-gateway/store-api/api/ticket/use/user/delete/C1"));
        // Answered only now, after the count check, so the delete call made by the confirm gets a
        // success reply.
        backend.answer("/api-gateway/store-api/api/ticket/use/user/delete/C1", Backend.OK);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Two list loads in total, the first from setup and the reload after deleting, and
        // tv_message appears because the reloaded list is empty.
        Backend.idleUntil(() -> backend.count(LIST) == 2 && activity.findViewById(R.id.tv_message) != null);
        assertEquals("DELETE", backend.last("/api-gateway/store-api/api/ticket/use/user/delete/C1").method);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // add: the add screen gets the merchant, refuses empty fields, submits, and the list shows the new clerk
        tap(activity.findViewById(R.id.ll_add_person));
        ShadowActivity.IntentForResult forAdd = shadowOf(activity).getNextStartedActivityForResult();
        // The add screen is started for result with request code 10001, which is matched when the
        // result comes back.
        assertEquals(10001, forAdd.requestCode);
        WriteOffAddActivity add = Robolectric.buildActivity(WriteOffAddActivity.class, forAdd.intent).setup().get();
        tap(add.findViewById(R.id.tv_submit));
        // An empty name is refused before the phone is checked.
        assertEquals("请输入店员姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) add.findViewById(R.id.et_phone)).setText("1380000");
        // A seven-digit phone is refused, and the count check below shows that no add request was
        // sent.
        tap(add.findViewById(R.id.tv_submit));
        Backend.settle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count(ADD));
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000000");
        backend.answer(ADD, Backend.OK);
        tap(add.findViewById(R.id.tv_submit));
        Backend.idleUntil(add::isFinishing);
        // The body is JSON carrying the merchant and area from the list screen's extras plus the
        // typed name and phone.
        JSONObject sent = new JSONObject(backend.last(ADD).body);
        // The merchantId extra was the long 77 and is sent as a number.
        assertEquals(77, sent.getLong("merchantId"));
        assertEquals("370102", sent.getString("cantCode"));
        assertEquals("赵六", sent.getString("userName"));
        assertEquals("13900000000", sent.getString("phone"));
        // The add screen finishes with 10001 as its result code.
        assertEquals(10001, shadowOf(add).getResultCode());

        backend.answer(LIST, clerks("C2", "赵六"));
        // Results are not delivered between separately built activities, so the add screen's code
        // and intent are handed to the list screen directly.
        shadowOf(activity).receiveResult(forAdd.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Backend.idleUntil(() -> "赵六".equals(((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.smartRefresh).getVisibility());
        // After a non-empty reload, the empty-state view is gone and the refresh layout is shown.
        assertTrue(activity.findViewById(R.id.tv_message) == null);
    }
}
