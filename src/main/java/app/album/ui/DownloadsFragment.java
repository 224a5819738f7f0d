/*
 * Shows the files saved in the Gallery/WDownload folder on external storage as a three-column
 * grid, or an empty-state layout when there are none. Each onResume rebuilds the static downloads
 * list and makes a fresh adapter. Both status fragments read this list to mark which statuses are
 * already saved, so their marks reflect this fragment's most recent resume.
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

import app.media.adapter.WhatsappMediaAdapter;
import app.media.model.ToggleItem;

import com.solvera.video.vidplayerhd.R;
import com.solvera.video.vidplayerhd.Widget.CustomGridlayoutManager;

import java.io.File;
import java.util.ArrayList;

public class DownloadsFragment extends Fragment {

    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public static WhatsappMediaAdapter adapter;
    /**
     * Static, so it holds the result of the last onResume run and outlives instances.
     */
    public static ArrayList<ToggleItem> downloads = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        // These views are only looked up here. onResume fills them and wires them up, so it relies
        // on this inflation having run first.
        View view = inflater.inflate(R.layout.superfragment_whatsappsaver, container, false);
        recyclerView=(RecyclerView)view.findViewById(R.id.recycleWhatsapp);
        emptyView= (LinearLayout)view.findViewById(R.id.rlNoMedia);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the list first means that a missing storage card or folder leaves an empty list
        // rather than stale entries.
        downloads.clear();
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            Toast.makeText(getActivity(),"Error! No SDCARD Found!",Toast.LENGTH_LONG).show();
        else{
            String path=Environment.getExternalStorageDirectory().toString();
            path+="/Gallery/WDownload/";
            File directory=new File(path);
            if(directory.isDirectory()){
                File[] files=directory.listFiles();

                // listFiles can return null, and the loop condition treats that as an empty
                // folder. Every file, of any type, is added and marked true.
                for (int i=0;files!=null&&i<files.length;i++){
                    downloads.add(new ToggleItem(files[i].getAbsolutePath(),true));
                }
            }
        }
        // The adapter is made even for an empty folder, so a download can refill it and show the grid.
        adapter = new WhatsappMediaAdapter(getContext(),downloads);
        recyclerView.setLayoutManager(new CustomGridlayoutManager(getContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // This observer only ever shows the grid, so a change that empties the list still
                // leaves the empty view hidden.
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        // The starting visibility follows the list size: three files show the grid, and zero files
        // show the empty layout.
        if(downloads.size()>0){
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
