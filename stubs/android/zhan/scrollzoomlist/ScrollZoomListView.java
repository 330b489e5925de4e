// Stand-in for the zooming list library's ScrollZoomListView (not served here): a plain ListView.
package zhan.scrollzoomlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A plain ListView: unlike the library's view, it does not zoom a header when the list is pulled.
 */
public class ScrollZoomListView extends ListView {
    public ScrollZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
