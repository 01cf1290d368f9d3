/*
 * Supplies the tiles of a background picker, where each tile shows either a remote image loaded
 * through Glide or a bundled drawable. The choice rests on a connectivity snapshot that the
 * constructor takes once and stores in networkInfo. Both getItemCount and onBindViewHolder read
 * that field, so the list length and the array indexed on bind come from the same side. Each bound
 * tile gets a RemoteImageClickListener, which is given the adapter, the snapshot and the holder.
 * The inner BackgroundDownloadTask fetches and decodes an image off the main thread. It then
 * passes the bitmap to PhotoEditorActivity's BackgroundBitmapTask when the adapter's context is
 * that activity.
 */
package app.backgrounds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.bumptech.glide.Glide;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Extends the raw RecyclerView.Adapter with no holder type argument, so onBindViewHolder receives
 * the base ViewHolder and must cast it to BackgroundViewHolder itself.
 */
public class BackgroundAdapter extends RecyclerView.Adapter {
    /**
     * Bundled tiles for the offline list: 16 entries, with more_item last at index 15. The offline
     * count is this array's length, so adding or removing a drawable changes the number of offline
     * tiles directly.
     */
    public static int[] backgroundDrawables = {R.drawable.background01,R.drawable.background02,
            R.drawable.background03,R.drawable.background04,R.drawable.background05,
            R.drawable.background06,R.drawable.background07,R.drawable.background08,
            R.drawable.background09,R.drawable.background10,R.drawable.background11,
            R.drawable.background12,R.drawable.background13,R.drawable.background14,
            R.drawable.background15,R.drawable.more_item};
    /**
     * Image addresses for the online list, indexed by adapter position. Position n loads
     * backgroundUrls[n], and the online count is this array's length, so each entry is one tile.
     */
    public static String[] backgroundUrls = {"https://66.media.tumblr.com/9c169bff4bb829897dc811cffc9504ea/tumblr_po3c2fZhFl1y88m1qo1_540.png","https://66.media.tumblr.com/5999f72606715881479542c41e78ba5f/tumblr_po3cb86SFw1y88m1qo1_540.png","https://66.media.tumblr.com/159ba2069514b18cfe3867246a8f5d5d/tumblr_po3d893D6e1y88m1qo1_1280.jpg","https://66.media.tumblr.com/91813dd0e64b689fddb0cd0e346d38c7/tumblr_po3d3zTr5k1y88m1qo1_400.png","https://66.media.tumblr.com/dbccf798b77ff22309fc126053a8c1b7/tumblr_po3d3zTr5k1y88m1qo2_500.png","https://66.media.tumblr.com/3adb2be828de775426ee27da64760b67/tumblr_po3d3zTr5k1y88m1qo8_1280.jpg","https://66.media.tumblr.com/affb38d58dda85d4dc77ff59a252ab12/tumblr_po3d3zTr5k1y88m1qo3_400.png","https://66.media.tumblr.com/131b04d5b7a956addeb095909dee99d4/tumblr_po3d3zTr5k1y88m1qo5_400.png","https://66.media.tumblr.com/2efd64df2ea16f19c6211173cec3325c/tumblr_po3d3zTr5k1y88m1qo10_1280.jpg","https://66.media.tumblr.com/a3651c009fea72cb9a65cb62a60c23fc/tumblr_po3cgyCCQ91y88m1qo1_540.png","https://66.media.tumblr.com/30e85548c470ca591f40b623016d5d71/tumblr_po3ci7vhxf1y88m1qo1_540.png","https://66.media.tumblr.com/9419ddcff258f9a92dd0fb90671babc2/tumblr_po3cex9Qn41y88m1qo1_1280.jpg","https://66.media.tumblr.com/56e7497715857e2ce3f67665a2c51f59/tumblr_po3cex9Qn41y88m1qo3_1280.png","https://66.media.tumblr.com/e372ffac17f074c281ad530e9c789f5d/tumblr_po3cex9Qn41y88m1qo4_1280.png","https://66.media.tumblr.com/9845d8f9da647691f2898048d5b34fec/tumblr_po3cex9Qn41y88m1qo5_1280.jpg","https://66.media.tumblr.com/9f46d9dd7620f6c17836fa98ba204b90/tumblr_po3cex9Qn41y88m1qo7_250.png","https://66.media.tumblr.com/6d88084f532932b41abf91d700fd5be0/tumblr_po3cex9Qn41y88m1qo8_1280.png","https://66.media.tumblr.com/e8a958781dd724b1c03cf5dc2d539dd1/tumblr_po3cex9Qn41y88m1qo9_1280.jpg","https://66.media.tumblr.com/8bb394233c1c094f770ce072f2703f37/tumblr_po3cex9Qn41y88m1qo10_1280.png","https://66.media.tumblr.com/780f9bea9e3fda5fcaab812e47652d00/tumblr_po3cutSxMs1y88m1qo2_400.png","https://66.media.tumblr.com/28a272921fa87fd24777afd1d213d32b/tumblr_po3cutSxMs1y88m1qo3_400.png","https://66.media.tumblr.com/0a56fff5a1ef8308391d1471322c9c96/tumblr_po3cutSxMs1y88m1qo4_540.png","https://66.media.tumblr.com/158b9af21e83ab1d0afb87d8eb5cfbbe/tumblr_po3iiajA1p1y88m1qo3_640.jpg","https://66.media.tumblr.com/6c53d10c064f1a49509b12aeeffdbd0a/tumblr_po3inzGdco1y88m1qo1_500.png","https://66.media.tumblr.com/c5b6cfdff002232b8593e07be9f52577/tumblr_po3inzGdco1y88m1qo2_500.png","https://66.media.tumblr.com/8c0dff25ca8b2673e1a2cbf6ca32217f/tumblr_po3inzGdco1y88m1qo3_1280.jpg","https://66.media.tumblr.com/e0aaf81b1f2d9c19e1acce91270909ce/tumblr_po3inzGdco1y88m1qo4_1280.jpg","https://66.media.tumblr.com/ed99f5f17c59b23e7cc7dd88b5417f46/tumblr_po3inzGdco1y88m1qo5_1280.jpg","https://66.media.tumblr.com/bb84c95170f782169a0834067efc5131/tumblr_po3inzGdco1y88m1qo6_1280.jpg","https://66.media.tumblr.com/fb087fcc7e1fcd66f49ed2fcec4fb58b/tumblr_po3jmfpNyF1y88m1qo1_400.png","https://66.media.tumblr.com/2e430d6920cc1c2a7dbf87a797e5db3a/tumblr_po3hbxwhtd1y88m1qo1_400.png","https://66.media.tumblr.com/c8a2296e7fcc8fca3aec242445908933/tumblr_po3hbxwhtd1y88m1qo2_400.png","https://66.media.tumblr.com/e4cdf8d42e412f62fc5fe76b9cb5f2ad/tumblr_po3hbxwhtd1y88m1qo3_400.png","https://66.media.tumblr.com/ef38f9718864aa62ea14364ba6fab699/tumblr_po3hbxwhtd1y88m1qo4_400.png","https://66.media.tumblr.com/9d713d023ca4c32c644111858f41aad7/tumblr_po3hbxwhtd1y88m1qo5_400.png","https://66.media.tumblr.com/e27788facbca295e1b98c53fbecf9360/tumblr_po3hbxwhtd1y88m1qo10_400.png","https://66.media.tumblr.com/e94afe8a9f47fcf986e28e9f7b8c4d1c/tumblr_po3hbxwhtd1y88m1qo6_400.png","https://66.media.tumblr.com/1405dfa1c223d1e5f5dad2d124ffedc7/tumblr_po3hbxwhtd1y88m1qo7_400.png","https://66.media.tumblr.com/888fad70a9dd9d63a6d7d33be559bb2c/tumblr_po3hbxwhtd1y88m1qo8_400.png","https://66.media.tumblr.com/133c4566bbb62b00fdd5bbbab5047b42/tumblr_po3hbxwhtd1y88m1qo9_400.png","https://66.media.tumblr.com/d22bad70dddecfe6b6f89432d8358625/tumblr_po3jvs0evE1y88m1qo1_400.png","https://66.media.tumblr.com/c3cc7669863c3749a7bf77ff2c416b6f/tumblr_po3jvs0evE1y88m1qo7_400.png","https://66.media.tumblr.com/79914805bb441d0688c9897851324682/tumblr_po3jvs0evE1y88m1qo2_400.png","https://66.media.tumblr.com/89c0ef7fde79ea2b768604bf9eda0b56/tumblr_po3jvs0evE1y88m1qo3_400.png","https://66.media.tumblr.com/317c7cd95201fedd87d77c3bfb0b22c7/tumblr_po3jvs0evE1y88m1qo4_400.png","https://66.media.tumblr.com/d0ef565bc86b83520233afd6f5845701/tumblr_po3jvs0evE1y88m1qo5_400.png","https://66.media.tumblr.com/771d97cfde7e7fc3800606e65f7807d8/tumblr_po3jvs0evE1y88m1qo6_400.png","https://66.media.tumblr.com/997ee1fed4fb2b3b5258fb2416ea6544/tumblr_po3i0qLry61y88m1qo1_400.png","https://66.media.tumblr.com/58357732f3f41ad08d9d32b7ce8ade34/tumblr_po3i0qLry61y88m1qo2_400.png","https://66.media.tumblr.com/639a9cbe760fa7836d64abcfd1f92c2d/tumblr_po3i0qLry61y88m1qo3_400.png","https://66.media.tumblr.com/0ba015dde02afa77c7f79857d4d7eb68/tumblr_po3i0qLry61y88m1qo4_400.png","https://66.media.tumblr.com/f4237f5f18c9f070eaece5e06ec3352f/tumblr_po3i0qLry61y88m1qo5_400.png","https://66.media.tumblr.com/4baea5f337e7a292ca7bd648d22a6836/tumblr_po3i0qLry61y88m1qo6_400.png","https://66.media.tumblr.com/58fb4ffa98da83867713c4ca5c06884b/tumblr_po3i0qLry61y88m1qo7_400.png","https://66.media.tumblr.com/4336f897ceab84d73563a4a95644e15c/tumblr_po3i0qLry61y88m1qo8_400.png","https://66.media.tumblr.com/ad8771578d5383e333bf5410e92873f1/tumblr_po3i0qLry61y88m1qo9_400.png","https://66.media.tumblr.com/baa90384b37163da827681bbe85ce5b4/tumblr_po3i0qLry61y88m1qo10_400.png","https://66.media.tumblr.com/5a702ff00b3bf2f2ad0039fdd9e98c01/tumblr_po3k2iSNKf1y88m1qo1_250.png","https://66.media.tumblr.com/2eef10f875e07f96f46709a0e2211847/tumblr_po3k2iSNKf1y88m1qo2_400.png","https://66.media.tumblr.com/0a4e9e30c10ff1c5892e20df86a6ce5e/tumblr_po3k2iSNKf1y88m1qo3_400.png","https://66.media.tumblr.com/dd1ebebd8fd6cced6812e2c5f745e6e4/tumblr_po3k2iSNKf1y88m1qo4_400.png","https://66.media.tumblr.com/76bd40133c346b01bb34662f1e38b86e/tumblr_po3k2iSNKf1y88m1qo5_400.png","https://66.media.tumblr.com/5bdbf839e1aad8318de4ce022bd99d95/tumblr_po3k2iSNKf1y88m1qo6_400.png","https://66.media.tumblr.com/afae92abda2c5bbdfe095d53da0a89ac/tumblr_po3k2iSNKf1y88m1qo10_400.png","https://66.media.tumblr.com/c403cfeb8bf3952b63d8669aaca03850/tumblr_po3k2iSNKf1y88m1qo7_400.png","https://66.media.tumblr.com/2ac7f9e59e1bc94723c0effc70a626eb/tumblr_po3k2iSNKf1y88m1qo8_400.png","https://66.media.tumblr.com/978ab83de96a4da7a853c33d352d9df0/tumblr_po3k2iSNKf1y88m1qo9_400.png","https://66.media.tumblr.com/67216b9cb671ffa537bd2eb879a974a3/tumblr_po3k581cRK1y88m1qo1_400.png","https://66.media.tumblr.com/290e5b637876ac1df7bf96b35f93e9a1/tumblr_po3k581cRK1y88m1qo2_400.png","https://66.media.tumblr.com/1d2ec24b120ac3c89a3be07d92d09677/tumblr_po3iiajA1p1y88m1qo1_640.jpg","https://66.media.tumblr.com/a15fbca29b06bf75d7312fed7f030e54/tumblr_po3iiajA1p1y88m1qo2_640.jpg","https://66.media.tumblr.com/a8ca6ceb5887199a3d5a579319cde736/tumblr_po3iiajA1p1y88m1qo4_640.jpg"};
    public static String[] previewUrls = {"https://66.media.tumblr.com/9c169bff4bb829897dc811cffc9504ea/tumblr_po3c2fZhFl1y88m1qo1_540.png","https://66.media.tumblr.com/5999f72606715881479542c41e78ba5f/tumblr_po3cb86SFw1y88m1qo1_540.png","https://66.media.tumblr.com/159ba2069514b18cfe3867246a8f5d5d/tumblr_po3d893D6e1y88m1qo1_1280.jpg","https://66.media.tumblr.com/91813dd0e64b689fddb0cd0e346d38c7/tumblr_po3d3zTr5k1y88m1qo1_400.png","https://66.media.tumblr.com/dbccf798b77ff22309fc126053a8c1b7/tumblr_po3d3zTr5k1y88m1qo2_500.png","https://66.media.tumblr.com/3adb2be828de775426ee27da64760b67/tumblr_po3d3zTr5k1y88m1qo8_1280.jpg","https://66.media.tumblr.com/affb38d58dda85d4dc77ff59a252ab12/tumblr_po3d3zTr5k1y88m1qo3_400.png","https://66.media.tumblr.com/131b04d5b7a956addeb095909dee99d4/tumblr_po3d3zTr5k1y88m1qo5_400.png","https://66.media.tumblr.com/2efd64df2ea16f19c6211173cec3325c/tumblr_po3d3zTr5k1y88m1qo10_1280.jpg","https://66.media.tumblr.com/a3651c009fea72cb9a65cb62a60c23fc/tumblr_po3cgyCCQ91y88m1qo1_540.png","https://66.media.tumblr.com/30e85548c470ca591f40b623016d5d71/tumblr_po3ci7vhxf1y88m1qo1_540.png","https://66.media.tumblr.com/9419ddcff258f9a92dd0fb90671babc2/tumblr_po3cex9Qn41y88m1qo1_1280.jpg","https://66.media.tumblr.com/56e7497715857e2ce3f67665a2c51f59/tumblr_po3cex9Qn41y88m1qo3_1280.png","https://66.media.tumblr.com/e372ffac17f074c281ad530e9c789f5d/tumblr_po3cex9Qn41y88m1qo4_1280.png","https://66.media.tumblr.com/9845d8f9da647691f2898048d5b34fec/tumblr_po3cex9Qn41y88m1qo5_1280.jpg","https://66.media.tumblr.com/9f46d9dd7620f6c17836fa98ba204b90/tumblr_po3cex9Qn41y88m1qo7_250.png","https://66.media.tumblr.com/6d88084f532932b41abf91d700fd5be0/tumblr_po3cex9Qn41y88m1qo8_1280.png","https://66.media.tumblr.com/e8a958781dd724b1c03cf5dc2d539dd1/tumblr_po3cex9Qn41y88m1qo9_1280.jpg","https://66.media.tumblr.com/8bb394233c1c094f770ce072f2703f37/tumblr_po3cex9Qn41y88m1qo10_1280.png","https://66.media.tumblr.com/780f9bea9e3fda5fcaab812e47652d00/tumblr_po3cutSxMs1y88m1qo2_400.png","https://66.media.tumblr.com/28a272921fa87fd24777afd1d213d32b/tumblr_po3cutSxMs1y88m1qo3_400.png","https://66.media.tumblr.com/0a56fff5a1ef8308391d1471322c9c96/tumblr_po3cutSxMs1y88m1qo4_540.png","https://66.media.tumblr.com/158b9af21e83ab1d0afb87d8eb5cfbbe/tumblr_po3iiajA1p1y88m1qo3_640.jpg","https://66.media.tumblr.com/6c53d10c064f1a49509b12aeeffdbd0a/tumblr_po3inzGdco1y88m1qo1_500.png","https://66.media.tumblr.com/c5b6cfdff002232b8593e07be9f52577/tumblr_po3inzGdco1y88m1qo2_500.png","https://66.media.tumblr.com/8c0dff25ca8b2673e1a2cbf6ca32217f/tumblr_po3inzGdco1y88m1qo3_1280.jpg","https://66.media.tumblr.com/e0aaf81b1f2d9c19e1acce91270909ce/tumblr_po3inzGdco1y88m1qo4_1280.jpg","https://66.media.tumblr.com/ed99f5f17c59b23e7cc7dd88b5417f46/tumblr_po3inzGdco1y88m1qo5_1280.jpg","https://66.media.tumblr.com/bb84c95170f782169a0834067efc5131/tumblr_po3inzGdco1y88m1qo6_1280.jpg","https://66.media.tumblr.com/a026107e93fc640e2f467aefd93561d1/tumblr_po3d3zTr5k1y88m1qo7_1280.jpg","https://66.media.tumblr.com/c999906c9b8bdafa19da1df99a7e9f31/tumblr_po3hfkKaPE1y88m1qo6_400.jpg","https://66.media.tumblr.com/0ec5b4a5560c5ccb1e7e838e257ecdd1/tumblr_po3hfkKaPE1y88m1qo9_400.jpg","https://66.media.tumblr.com/7f111bfdd48c1a1c355f9e570cf4f851/tumblr_po3hfkKaPE1y88m1qo7_1280.jpg","https://66.media.tumblr.com/b5b6303bbc74e66725215c9b3e6ffa1b/tumblr_po3hfkKaPE1y88m1qo2_1280.jpg","https://66.media.tumblr.com/690873177d06665c0dc34297811fcf06/tumblr_po3hfkKaPE1y88m1qo8_1280.jpg","https://66.media.tumblr.com/5f124827d72caa484080a62d1e8ead8e/tumblr_po3hfkKaPE1y88m1qo10_1280.jpg","https://66.media.tumblr.com/a4afc514b3918604431914883530da86/tumblr_po3hfkKaPE1y88m1qo4_1280.jpg","https://66.media.tumblr.com/9c76f06fcb2461adaf29d796f3e02694/tumblr_po3ht2uOjw1y88m1qo8_400.jpg","https://66.media.tumblr.com/95d52ed824d5fbd8a138ec1bbf6b7a49/tumblr_po3ht2uOjw1y88m1qo1_540.jpg","https://66.media.tumblr.com/ef8c9da0bca19b3699518e813b9e3253/tumblr_po3ht2uOjw1y88m1qo2_400.jpg","https://66.media.tumblr.com/7e910685507660e48136755becf72b22/tumblr_po3ht2uOjw1y88m1qo9_1280.jpg","https://66.media.tumblr.com/4021851f4514ce25ef54f6dc71c46e89/tumblr_po3ht2uOjw1y88m1qo10_1280.jpg","https://66.media.tumblr.com/6a1e8d780226bfe1f5a4957d684ecd5d/tumblr_po3ht2uOjw1y88m1qo3_1280.jpg","https://66.media.tumblr.com/e8adf6d83d5806cf5fc3e2efd5fce217/tumblr_po3ht2uOjw1y88m1qo4_1280.jpg","https://66.media.tumblr.com/25677c782505811e96405e5f2f563a3e/tumblr_po3ht2uOjw1y88m1qo5_1280.jpg","https://66.media.tumblr.com/b5de7ff1001703fbe0ced54eafcb718d/tumblr_po3ht2uOjw1y88m1qo6_1280.jpg","https://66.media.tumblr.com/03a238d801a96971c1594bde33d9f4b3/tumblr_po3ht2uOjw1y88m1qo7_1280.jpg","https://66.media.tumblr.com/8d66bff5f409b73d3c32fc4bb4be40e2/tumblr_po3i5e977W1y88m1qo1_1280.jpg","https://66.media.tumblr.com/b0137d6ddf0c9584c4283e1a9b754bb8/tumblr_po3i5e977W1y88m1qo2_1280.jpg","https://66.media.tumblr.com/594531a550681bd153036bc5ee8e1d06/tumblr_po3i5e977W1y88m1qo3_1280.jpg","https://66.media.tumblr.com/9684d86a358df2c958279d42d749b373/tumblr_po3i5e977W1y88m1qo6_1280.jpg","https://66.media.tumblr.com/ded9bebcb213c09268696e86b18a82dc/tumblr_po3i5e977W1y88m1qo4_1280.jpg","https://66.media.tumblr.com/51885570303df4a6b3cc1698fa18cba0/tumblr_po3i5e977W1y88m1qo7_1280.jpg","https://66.media.tumblr.com/cc216a25f27242a9a9e4274c68777c85/tumblr_po3i5e977W1y88m1qo8_1280.jpg","https://66.media.tumblr.com/0cef35cebde0b2fe8d1ba3b9d4a08f45/tumblr_po3i5e977W1y88m1qo9_1280.jpg","https://66.media.tumblr.com/f00e9663ce7b9ae2ef3fdf7f0b74c57c/tumblr_po3i5e977W1y88m1qo5_1280.jpg","https://66.media.tumblr.com/1b93d68cd54a29bcc83599099f0c8287/tumblr_po3i5e977W1y88m1qo10_1280.jpg","https://66.media.tumblr.com/33dd0a2794c5cc47d8f2ed6e6abcf04a/tumblr_po3ics7Xa41y88m1qo8_400.jpg","https://66.media.tumblr.com/91096aa8cf3cd0635c563c1ecc29859b/tumblr_po3ics7Xa41y88m1qo3_1280.jpg","https://66.media.tumblr.com/4ea3becd363d1e3ec066db290a3dd664/tumblr_po3ics7Xa41y88m1qo4_1280.jpg","https://66.media.tumblr.com/7466c0064490d94635362c54654115b1/tumblr_po3ics7Xa41y88m1qo5_1280.jpg","https://66.media.tumblr.com/081d1cb92664657f305eb69505191db9/tumblr_po3ics7Xa41y88m1qo6_1280.jpg","https://66.media.tumblr.com/252768163c6c543b70cd91e1e4f241dc/tumblr_po3ics7Xa41y88m1qo9_1280.jpg","https://66.media.tumblr.com/cb2fc8186e94e283522bb17d67bfef2c/tumblr_po3ics7Xa41y88m1qo10_1280.jpg","https://66.media.tumblr.com/e0da19c2fad6baefa30339228a572ca9/tumblr_po3ics7Xa41y88m1qo7_1280.jpg","https://66.media.tumblr.com/65e1b109caf95b0f0b313665a0108c82/tumblr_po3ics7Xa41y88m1qo1_1280.jpg","https://66.media.tumblr.com/6383733786af987ab266790e097e3dc8/tumblr_po3ics7Xa41y88m1qo2_1280.jpg","https://66.media.tumblr.com/df6c7d81cb742974e56421e9a714d140/tumblr_po3iiajA1p1y88m1qo6_1280.jpg","https://66.media.tumblr.com/e9f38570e28416c44d77f2c9463a3108/tumblr_po3iiajA1p1y88m1qo5_1280.jpg","https://66.media.tumblr.com/1d2ec24b120ac3c89a3be07d92d09677/tumblr_po3iiajA1p1y88m1qo1_640.jpg","https://66.media.tumblr.com/a15fbca29b06bf75d7312fed7f030e54/tumblr_po3iiajA1p1y88m1qo2_640.jpg","https://66.media.tumblr.com/a8ca6ceb5887199a3d5a579319cde736/tumblr_po3iiajA1p1y88m1qo4_640.jpg"};
     /**
      * Must be able to supply the connectivity service. A bitmap from BackgroundDownloadTask is
      * handed on only when this is a PhotoEditorActivity.
      */
     public Context context;
     /** The connectivity state when the adapter was made; the count and every bind follow it. */
     public NetworkInfo networkInfo;

    /**
     * Chooses the source by the adapter's connectivity state, the same test getItemCount uses, so
     * the position is valid for the array the count was taken from.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BackgroundViewHolder
        // instances.
        BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) holder;
        // A network change rebuilds the list with a new adapter (PhotoEditorActivity's receiver).
        NetworkInfo info = this.networkInfo;
        // This is the same null-then-isConnected test that getItemCount uses, so a position below
        // backgroundUrls.length reaches the first branch and a position below 16 reaches the
        // second.
        if (info != null && info.isConnected()) {
            // Shows the loading drawable until the request finishes and the launcher background if
            // it fails. The listener is given this adapter and the holder. This branch never
            // touches the progress bar itself.
            Glide.with(this.context).load(backgroundUrls[position]).placeholder(R.drawable.remove_background_from_image_loading_icon).error(R.drawable.ic_launcher_background).listener(new BackgroundLoadListener(this,backgroundViewHolder)).into(backgroundViewHolder.imageView);
        } else {
            // Offline: fall back to the bundled drawables
            backgroundViewHolder.progressBar.setVisibility(View.GONE);
            // The position is within 0..15 here because the count was backgroundDrawables.length
            // under the same offline test. For example, position 15 shows more_item.
            backgroundViewHolder.imageView.setImageResource(backgroundDrawables[position]);
        }
        // The listener gets the adapter's NetworkInfo. A click therefore sees the state from when
        // the list was made, not from when it is clicked, and may get null.
        backgroundViewHolder.imageView.setOnClickListener(new RemoteImageClickListener(this, info, backgroundViewHolder));
    }

    /**
     * The snapshot is taken once, in the constructor. Later connectivity changes are not seen by
     * this instance, and every decision about count, binding and clicks is based on this single
     * reading.
     */
    public BackgroundAdapter(Context context) {
        this.context = context;
        // The context must supply the connectivity service; the cast assumes the returned object
        // is a ConnectivityManager.
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network. The count and bind
        // tests both treat null as offline, so no further null check is needed here.
        this.networkInfo = conManager.getActiveNetworkInfo();
    }

    /**
     * While the adapter's network is connected the count is backgroundUrls.length, otherwise 16.
     */
    @Override
    public int getItemCount() {
        // Reads the field into a local once, so the null test and the isConnected call both use
        // the same object.
        NetworkInfo info = this.networkInfo;
        if (info != null && info.isConnected()) {
            return backgroundUrls.length;
        }
        // With no network, or a network that is not connected, the count falls back to the bundled
        // list. This keeps every bound position a valid index into backgroundDrawables.
        return backgroundDrawables.length;
    }

    /**
     * Holds the two child views found once at creation, so each bind reuses them instead of
     * searching the item view again.
     */
    public static class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ProgressBar progressBar;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            // The inflated layout must contain views with the ids imageview and progressbar. If
            // one is missing, findViewById returns null and the first bind that uses that field
            // fails.
            this.imageView = (ImageView) itemView.findViewById(R.id.imageview);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder is built from item_background, and that layout supplies the ids that the
        // BackgroundViewHolder constructor looks up.
        return new BackgroundViewHolder(CommonUtils.inflateLayout(parent, R.layout.item_background, parent, false));
    }

    /**
     * Declared as an inner, non-static class so the task can reach this adapter's context in
     * onPostExecute. A task is started with execute and given one or more URL strings. AsyncTask
     * runs doInBackground on a worker thread and then onPostExecute on the main thread with its
     * result.
     */
    public class BackgroundDownloadTask extends AsyncTask<String, Integer, Bitmap> {
        public BackgroundDownloadTask() {

        }

        /**
         * Only the result of the last path is returned. Each pass of the loop overwrites bitmap,
         * so with two paths where the first decodes and the second fails, the first image is lost.
         */
        public Bitmap doInBackground(String... paths) {

            Bitmap bitmap = null;

            for (String path : paths) {

                // A fresh Options object is made for each path, so a setting from one decode does
                // not carry over to the next.
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // A sample size of 1 decodes at full resolution, with no downsampling, so a large
                // remote image is loaded at full size in memory.
                bmOptions.inSampleSize = 1;

                try {
                    URL url = new URL(path);
                    // openConnection only creates the connection object; the network request
                    // happens at connect below.
                    URLConnection connection = url.openConnection();

                    InputStream inputStream = null;
                    try {
                        // For a URL whose protocol is not HTTP or HTTPS, this cast throws
                        // ClassCastException. The inner catch takes it because it catches
                        // Exception.
                        HttpURLConnection httpURLConnection = (HttpURLConnection) connection;
                        httpURLConnection.setRequestMethod("GET");
                        httpURLConnection.connect();

                        // Only a 200 response yields a stream. A 404 or a redirect status leaves
                        // inputStream null, and that null still reaches the decode step.
                        if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            inputStream = httpURLConnection.getInputStream();
                        }
                    } catch (Exception e) {
                        // A failure in cast, connect or getResponseCode does not end this path.
                        // Control falls through to the decode with inputStream still null.
                        e.printStackTrace();
                    }

                    // Runs outside the inner try, so it runs whether or not the stream was opened.
                    // The second argument, null, asks for no padding rectangle.
                    bitmap = BitmapFactory.decodeStream(inputStream, null, bmOptions);
                    // The stream is closed only when one was opened. If close throws, the outer
                    // catch handles it and discards the bitmap that was just decoded.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // Checked with instanceof rather than cast, because the earlier cast may have
                    // been the very failure the inner catch absorbed.
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).disconnect();
                    }


                } catch (IOException e) {
                    // Covers a malformed address (MalformedURLException is an IOException),
                    // openConnection and close. None of these stop the loop, so the remaining
                    // paths are still tried.
                    e.printStackTrace();
                    // Without this reset, a failure on a later path would return the bitmap
                    // decoded for an earlier path.
                    bitmap = null;
                }
            }
            // Returns null when no path was given or when the last path failed before or during
            // decoding.
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Qualified with BackgroundAdapter.this because the local variable of the same name is
            // declared on this line. The value read is the context the adapter was built with.
            Context context = BackgroundAdapter.this.context;
            // The bitmap, which may be null, goes as a one-element array to a new
            // BackgroundBitmapTask created with the activity as its outer instance. When the
            // adapter's context is any other kind of Context, the result is dropped.
            if(context instanceof PhotoEditorActivity) ((PhotoEditorActivity) context).new BackgroundBitmapTask().execute(new Bitmap[] {bitmap});
        }
    }
}
