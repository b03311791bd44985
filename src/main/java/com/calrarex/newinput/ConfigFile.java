/*
 * Keeps a Properties set mirrored in the file at path. The constructor loads the file only if it
 * exists, and every setProperty call writes the whole set back, so callers need no separate save
 * step.
 */
package com.calrarex.newinput;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class ConfigFile extends Properties
{
    private Context context;
    public String path;

    public ConfigFile(Context context, String path)
    {
        this.context = context;
        this.path = path;
        File file = new File(path);
        if(file.exists()){
            try
            {
                FileInputStream is = new FileInputStream(this.path);
                // If the read fails, the error is only printed and the object is still built.
                this.load(is);
                is.close();
            }
            catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }

    @Override
    public Object setProperty(String key, String value)
    {
        super.setProperty(key, value);
        try
        {
            FileOutputStream os = new FileOutputStream(this.path);
            try
            {
                // The whole file is rewritten on each change, with the second argument written as
                // a comment line. Write errors are only printed, the in-memory value stays set,
                // and the method returns the new value.
                store(os, "utf-8");
            }
            finally
            {
                os.close();
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return value;
    }
}
