package download;

import java.util.List;

/** Local receiver of a URL list. */
public interface ListHandler {
    void onList(List<String> urls);

    boolean shouldHandle();
}
