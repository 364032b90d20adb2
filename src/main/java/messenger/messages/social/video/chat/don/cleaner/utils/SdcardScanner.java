/*
 * Walks the external storage root recursively on the calling thread and reports what it finds
 * through callbacks. scan sorts each entry by lowercase name substrings into cache, APK, temp or
 * log buckets, then hidden, then big files. scanvirus reports every regular file and then calls
 * onFinish once. totalFile, getSizeOf and delete are separate recursive walks for counting, sizing
 * and removal.
 */
package messenger.messages.social.video.chat.don.cleaner.utils;

import android.os.Environment;

import java.io.File;

public class SdcardScanner {

    /**
     * Patterns match anywhere in the lowercased name, so catalog.txt counts as a log file and
     * profiles as temp via "files".
     */
    private String[] CACHE_FILES = {"cache","thumbs",".image",".img","testdata"};
    private String[] APK_FILES = {".apk",".dex",".odx"};
    private String[] TEMP_FILES = {"tmp","files","testdata","tempdata"};
    private String[] LOG_FILES = {".nomedia",".log","log"};

    public static SdcardScanner _instance;

    private SdcardScanner(){

    }

    public static SdcardScanner getInstance(){
        if(_instance==null){
            _instance = new SdcardScanner();
        }
        return _instance;
    }

    public SdcardScanner scan(OnSdcardScan onScan){
        File root = Environment.getExternalStorageDirectory();
        scandir(root,onScan);
        return this;
    }

    public long totalFile(){
        File file = Environment.getExternalStorageDirectory();
        return numberOf(file);
    }

    /**
     * Counts regular files beneath a directory, or 1 for a file; a directory whose listFiles
     * returns null adds 0.
     */
    private long numberOf(File file){
        int numberOfFile = 0;
        File[] files = file.listFiles();

        if(file.isFile()){
            numberOfFile +=1;
        }else if(file.isDirectory() && files!=null){
            for (File f:files){
                if(f.isFile()){
                    numberOfFile +=1;
                }else if(f.isDirectory()){
                    numberOfFile+=numberOf(f);
                }
            }
        }

        return  numberOfFile;
    }

    private void scandir(File file,OnSdcardScan onScan){

        if(file==null)return;

        if(file.listFiles()==null)return;
        if(file.listFiles().length==0)return;


        // Each entry first gets onScan, then at most one category in this order. A matched
        // directory, such as a folder named Thumbs, is reported whole and never entered.
        for (File f :file.listFiles()){

            onScan.onScan(f);

            if(isCacheFile(f.getName())){
                onScan.cacheFile(f);
            }else if(isAPKFile(f.getName())){
                onScan.unusedAPKFile(f);
            }else if(isTempFile(f.getName())){
                onScan.tempFile(f);
            }else if(isLogFile(f.getName())){
                onScan.logFile(f);
            }else if(f.isHidden()){
                onScan.tempFile(f);
            }else if(f.isDirectory()){
                scandir(f,onScan);
            }else if(isBigFile(f)){
                onScan.bigFile(f);
            }

        }
    }


    public interface OnSdcardVirusScan{
        void onScan(File file);
        void onFinish();
    }

    /**
     * onFinish fires after the whole synchronous walk returns.
     */
    public SdcardScanner scanvirus(OnSdcardVirusScan onScan){
        Console.log("SDCARD PATH: "+Environment.getExternalStorageDirectory().getAbsolutePath());
        File root = Environment.getExternalStorageDirectory();
        _scanvirus(root,onScan);

        onScan.onFinish();

        return this;
    }

    private void _scanvirus(File file,OnSdcardVirusScan onScan){

        if(file==null)return;

        if (file.isFile()){
            Console.log("SCANNING "+file.getAbsolutePath());
            onScan.onScan(file);
        }else if(file.isDirectory()){
            if(file.listFiles()==null)return;
            if(file.listFiles().length==0)return;

            // Hidden files are included, and no name filtering applies here.
            for (File f :file.listFiles()){

                if (f.isFile()){
                    Console.log("SCANNING "+f.getAbsolutePath());
                    onScan.onScan(f);
                }else if(f.isDirectory()){
                    _scanvirus(f,onScan);
                }

            }
        }

    }

    /**
     * A missing path is neither a file nor listable, so it sizes to 0. A folder holding 10- and
     * 20-byte files and an empty subfolder gives 30.
     */
    public static long getSizeOf(File fileOrDir){
        long size = 0;

        if (fileOrDir.isFile()){
            size+= fileOrDir.length();
        }else{

            File[] files = fileOrDir.listFiles();
            // Unreadable or gone: nothing to count.
            if(files==null)return size;

            for (File file : files) {
                if (file.isFile()) {
                    size+= file.length();
                } else if (file.isDirectory()) {
                    size+= getSizeOf(file);
                }
            }

        }
        return size;
    }

    boolean isCacheFile(String file){
        for (String cache:CACHE_FILES){
            if(file.toLowerCase().contains(cache))return true;
        }

        return false;
    }

    boolean isAPKFile(String file){
        for (String apk:APK_FILES){
            if(file.toLowerCase().contains(apk))return true;
        }

        return false;
    }

    boolean isTempFile(String file){
        for (String temp:TEMP_FILES){
            if(file.toLowerCase().contains(temp))return true;
        }

        return false;
    }

    boolean isLogFile(String file){
        for (String log:LOG_FILES){
            // Logs once per pattern tried, so a name matching nothing logs three lines.
            Console.log("SCAN FILE: "+file);
            if(file.toLowerCase().contains(log))return true;
        }

        return false;
    }

    boolean isBigFile(File file){
        if(file.isFile()){
            if(file.length()>100*1024*1024){
                return true;
            }
        }
        return false;
    }

    /**
     * Children go first because File.delete fails on a non-empty directory; if the listing is
     * null, the directory itself stays.
     */
    public void delete(File f){
        if(!f.exists())return;

        if(f.isDirectory()){
            if(f.listFiles()==null)return;
            for (File file:f.listFiles()){
                delete(file);
            }
        }

        LogUtils.d("applog","delete = "+f.delete());

    }

    /**
     * Implementations get onScan for each visited entry plus at most one category callback for it.
     */
    public interface OnSdcardScan{
        void onScan(File file);
        void cacheFile(File file);
        void unusedAPKFile(File file);
        void bigFile(File file);
        void tempFile(File file);
        void logFile(File file);
    }

}
