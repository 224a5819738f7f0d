/*
 * Lists the image statuses found in a .Statuses folder under external storage as a three-column
 * grid. Each item is flagged by whether a file with the same name is already among the saved
 * downloads. Those names come from DownloadsFragment.downloads, which only
 * DownloadsFragment.onResume fills. The flags are therefore only as current as its last resume,
 * and all of them are false if it has never run. The static list is cleared and refilled on every
 * resume.
 */
package app.album.ui;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.media.adapter.WhatsappDownloadAdapter;
import app.media.model.ToggleItem;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Widget.CustomGridlayoutManager;

import java.io.File;
import java.util.ArrayList;

public class StatusImagesFragment extends Fragment {

    public RecyclerView recyclerView;
    public static ArrayList<ToggleItem> downloads = new ArrayList<>();
    public LinearLayout emptyView;
    public WhatsappDownloadAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.superfragment_whatsappsaver, container, false);
        recyclerView=(RecyclerView)view.findViewById(R.id.recycleWhatsapp);
        emptyView= (LinearLayout)view.findViewById(R.id.rlNoMedia);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();

        downloads.clear();

        // Names of already saved files, used to mark statuses as downloaded
        ArrayList<String> downloaded = new ArrayList<>();
        for(int d =0;d< DownloadsFragment.downloads.size();d++){
            downloaded.add(new File(DownloadsFragment.downloads.get(d).label).getName());
        }

        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            Toast.makeText(getActivity(),"Error! No SDCARD Found!",Toast.LENGTH_LONG).show();
        else{
            String path=Environment.getExternalStorageDirectory().toString();
            path+="/WhatsApp/Media/.Statuses/";
            File directory=new File(path);
            if(directory.isDirectory()){
                File[] files=directory.listFiles();

                // If listFiles returns null, the loop ends at once and the list stays empty.
                for (int i=0;files!=null&&i<files.length;i++){
                    String f = files[i].getAbsolutePath();
                    // The extension test is case-sensitive: "a.jpg" is kept but "a.JPG" is
                    // skipped. Files with any other extension, such as videos, are ignored here.
                    if(f.endsWith(".jpg") || f.endsWith(".jpeg") || f.endsWith(".png")){
                        if(downloaded.contains(files[i].getName())){
                            downloads.add(new ToggleItem(files[i].getAbsolutePath(),true));
                        }
                        else {
                            downloads.add(new ToggleItem(files[i].getAbsolutePath(),false));
                        }

                    }
                }
            }
        }
        // The adapter and layout manager are set only when there is something to show. With an
        // empty list the grid is just hidden and keeps whatever adapter it had before.
        if(downloads.size()>0){
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new WhatsappDownloadAdapter(getContext(),downloads);
            recyclerView.setLayoutManager(new CustomGridlayoutManager(getContext(), 3));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }
        else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
