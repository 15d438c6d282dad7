package app.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.binding.NoticeDialogBinding;
import app.dialog.InfoDialog;

import cn.bradanix.krakentv.data.network.model.Category;
import cn.bradanix.krakentv.data.network.model.ItemData;
import cn.bradanix.krakentv.data.network.model.News;
import cn.bradanix.krakentv.data.network.model.Notice;
import cn.bradanix.krakentv.data.network.model.enums.ViewType;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener for several adapters and dialogs. The type picks a branch, and each branch casts
 * owner and payload to fixed classes. A mismatched pairing throws ClassCastException on click.
 */
public final class ClickHandler implements View.OnClickListener {

    public final Object owner;
    public final Object payload;
    public final int type;


    public ClickHandler(Object owner, Object item, int type) {
        this.type = type;
        this.owner = owner;
        this.payload = item;
    }

    @Override
    public void onClick(View view) {
        int i = this.type;
        Object cardStyle = this.payload;
        Object adapter = this.owner;
        switch (i) {
            // Type 0: owner is a PosterAdapter and payload is the clicked ItemData.
            case 0:
                PosterAdapter cardStyle2 = (PosterAdapter) adapter;
                ItemData item = (ItemData) cardStyle;
                Intrinsics.checkNotNullParameter(cardStyle2, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                cardStyle2.callback.invoke(item);
                return;
            case 1:
                CategoryAdapter adapter2 = (CategoryAdapter) adapter;
                Category item2 = (Category) cardStyle;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(item2, "$item");
                adapter2.listener.invoke(item2);
                return;
            case 2:
                EventCardAdapter eventCardAdapter = (EventCardAdapter) adapter;
                ItemData itemData2 = (ItemData) cardStyle;
                Intrinsics.checkNotNullParameter(eventCardAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemData2, "$event");
                eventCardAdapter.clickListener.invoke(itemData2);
                return;
            case 3:
                // Type 3: the NewsAdapter listener may be null, and then the click is ignored.
                NewsAdapter eventCardAdapter2 = (NewsAdapter) adapter;
                News data = (News) cardStyle;
                Intrinsics.checkNotNullParameter(eventCardAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(data, "$item");
                NewsClickListener callback = eventCardAdapter2.listener;
                if (callback != null) {
                    callback.onNewsClick(data);
                    return;
                }
                return;
            case 4:
                ItemAdapter itemAdapter = (ItemAdapter) adapter;
                ItemData item3 = (ItemData) cardStyle;
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item3, "$item");
                ItemListener cardStyle3 = itemAdapter.listener;
                if (cardStyle3 != null) {
                    // Any ItemListener other than ItemClickCallback fails this cast.
                    ItemClickCallback item4 = (ItemClickCallback) cardStyle3;
                    ((ItemClickCallback) item4).host.callback.invoke(ViewType.VIEW_RADIOS, item3);
                    return;
                }
                return;
            case 5:
                NameOnlyAdapter item5 = (NameOnlyAdapter) adapter;
                ItemData itemData3 = (ItemData) cardStyle;
                Intrinsics.checkNotNullParameter(item5, "this$0");
                Intrinsics.checkNotNullParameter(itemData3, "$item");
                item5.callback.invoke(itemData3);
                return;
            case 6:
                Dialog dialog = (Dialog) adapter;
                NoticeDialogBinding cardStyle4 = (NoticeDialogBinding) cardStyle;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(cardStyle4, "this$0");
                // The dialog is closed before the link is tried, whether or not any app can open
                // it.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Intent data2 = new Intent("android.intent.action.VIEW", Uri.parse(((Notice) cardStyle4.notice).getRedirect()));
                Activity activity = (Activity) cardStyle4.activity;
                // resolveActivity checks that some app handles the URL. Otherwise a toast is shown
                // instead of startActivity throwing ActivityNotFoundException.
                if (data2.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(data2);
                    return;
                } else {
                    Toast.makeText(activity, "Ninguna aplicación puede procesar esta solicitud. Instale un navegador web o verifique su URL.", Toast.LENGTH_LONG).show();
                    return;
                }
            // Every type not listed above lands here: owner must be a Dialog and payload an
            // InfoDialog.
            default:
                Dialog dialog2 = (Dialog) adapter;
                InfoDialog infoDialog = (InfoDialog) cardStyle;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                if (dialog2.isShowing()) {
                    dialog2.dismiss();
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://media-app.example/descargar"));
                Activity activity2 = infoDialog.activity;
                if (intent.resolveActivity(activity2.getPackageManager()) != null) {
                    activity2.startActivity(intent);
                    return;
                } else {
                    Toast.makeText(activity2, "Ninguna aplicación puede procesar esta solicitud. Instale un navegador web o verifique su URL.", Toast.LENGTH_LONG).show();
                    return;
                }
        }
    }
}
