/*
 * Serves as one click listener for several adapters and dialogs. type picks a branch, which casts
 * owner and payload to the pair it expects and then either passes the payload to that owner's
 * callback or opens a link. Adapters build it at bind time with their own index, for example
 * PosterAdapter with 0 and ItemAdapter with 4, so each row click lands in the matching branch. The
 * dialog branches first dismiss the dialog, then start a view intent, and show a toast if no app
 * can handle it.
 */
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

public final class ClickHandler implements View.OnClickListener {

    /**
     * owner and payload are untyped, and their real types are fixed by type. A mismatched pair
     * throws ClassCastException on the first click, not at construction.
     */
    public final Object owner;
    public final Object payload;
    public final int type;


    /**
     * Nothing is checked here; both objects are stored as given.
     */
    public ClickHandler(Object owner, Object item, int type) {
        this.type = type;
        this.owner = owner;
        this.payload = item;
    }

    @Override
    public void onClick(View view) {
        int i = this.type;
        Object adapter = this.owner;
        // Types 0 to 6 each have a branch. Any other value, including a negative one, falls to the
        // default branch, which expects a Dialog and an InfoDialog.
        switch (i) {
            case 0:
                PosterAdapter posterAdapter = (PosterAdapter) adapter;
                ItemData item = (ItemData) payload;
                // These checks throw when owner or payload is null, so a null row item fails only
                // when it is clicked.
                Intrinsics.checkNotNullParameter(posterAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                posterAdapter.callback.invoke(item);
                return;
            case 1:
                CategoryAdapter adapter2 = (CategoryAdapter) adapter;
                Category item2 = (Category) payload;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(item2, "$item");
                adapter2.listener.invoke(item2);
                return;
            case 2:
                EventCardAdapter eventCardAdapter = (EventCardAdapter) adapter;
                ItemData itemData2 = (ItemData) payload;
                Intrinsics.checkNotNullParameter(eventCardAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemData2, "$event");
                eventCardAdapter.clickListener.invoke(itemData2);
                return;
            case 3:
                NewsAdapter newsAdapter = (NewsAdapter) adapter;
                News data = (News) payload;
                Intrinsics.checkNotNullParameter(newsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(data, "$item");
                // The news and radio branches do nothing when no listener is set, while branches
                // 0, 1, 2 and 5 use their callbacks without a null check.
                NewsClickListener callback = newsAdapter.listener;
                if (callback != null) {
                    callback.onNewsClick(data);
                    return;
                }
                return;
            case 4:
                ItemAdapter itemAdapter = (ItemAdapter) adapter;
                ItemData item3 = (ItemData) payload;
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item3, "$item");
                // The listener is cast to ItemClickCallback to reach its HomePagerAdapter, so any
                // other ItemListener set on ItemAdapter throws here. The item is reported with
                // ViewType.VIEW_RADIOS.
                ItemListener listener = itemAdapter.listener;
                if (listener != null) {
                    ((ItemClickCallback) listener).host.callback.invoke(ViewType.VIEW_RADIOS, item3);
                    return;
                }
                return;
            case 5:
                NameOnlyAdapter nameOnlyAdapter = (NameOnlyAdapter) adapter;
                ItemData itemData3 = (ItemData) payload;
                Intrinsics.checkNotNullParameter(nameOnlyAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemData3, "$item");
                nameOnlyAdapter.callback.invoke(itemData3);
                return;
            case 6:
                Dialog dialog = (Dialog) adapter;
                NoticeDialogBinding noticeBinding = (NoticeDialogBinding) payload;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(noticeBinding, "this$0");
                // The dialog is closed before the link is tried, so it stays closed even when no
                // app can open the link.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The link is the notice's redirect, carried in the binding. resolveActivity
                // returns null when no installed app handles the view intent; the toast then
                // replaces startActivity, which would otherwise throw ActivityNotFoundException.
                Intent data2 = new Intent("android.intent.action.VIEW", Uri.parse(((Notice) noticeBinding.notice).getRedirect()));
                Activity activity = (Activity) noticeBinding.activity;
                if (data2.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(data2);
                    return;
                } else {
                    Toast.makeText(activity, "Ninguna aplicación puede procesar esta solicitud. Instale un navegador web o verifique su URL.", Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                Dialog dialog2 = (Dialog) adapter;
                InfoDialog infoDialog = (InfoDialog) payload;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                Intrinsics.checkNotNullParameter(infoDialog, "this$0");
                if (dialog2.isShowing()) {
                    dialog2.dismiss();
                }
                // This branch takes only the activity from its InfoDialog; the link it opens is a
                // fixed string.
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
