/*
 * Singleton that loads, once, an XML options file and a properties file used by the menu. init
 * requests the TV API connection, and in the connect callback each file is read from the directory
 * the service reports, falling back to the bundled asset of the same name. Because loading happens
 * in that callback, getOptionMap returns an empty map and getProperty returns the caller's default
 * until the callback has run. The parsed root element and the loaded properties are the shared
 * state that both query methods read.
 */
package com.evrebex.tv.hotkey.util;

import android.content.Context;
import android.os.RemoteException;

import com.evrebex.tv.api.TvApiSDKManager;
import com.evrebex.tv.api.TvServiceConnectListener;
import com.evrebex.tv.api.aidl.ITvApiManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MenuConfigManager {
    private final static String TAG = "MenuConfigManager";
    private final static String OPTION_CONFIG_FILE = "setting_options_config.xml";
    private final static String PROPERTIES_FILE = "hotkey.properties";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static MenuConfigManager instance = null;
    private Context mContext;
    /**
     * Set as soon as the connection is requested, not when loading finishes, so a second init does
     * nothing even if the first load failed.
     */
    private boolean isInit = false;
    private Element mOptionRootElement;
    private Properties mProperties;

    private MenuConfigManager() {
    }

    public static MenuConfigManager getInstance() {
        if (null == instance) {
            synchronized (MenuConfigManager.class) {
                if (null == instance) {
                    instance = new MenuConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first call's context is kept; it is used later to open the fallback assets.
     */
    public void init(Context context) {
        if (!isInit) {
            mContext = context;
            mProperties = new Properties();
            TvApiSDKManager.getInstance().getTvApi(new TvServiceConnectListener() {
                @Override
                public void OnConnected(ITvApiManager iTvApiManager) {
                    try {
                        InputStream stream = null;
                        InputStream propStream = null;
                        // Both files are looked up in this service-reported directory first.
                        String path = iTvApiManager.getCVTEConfigPath();
                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        DocumentBuilder db = dbf.newDocumentBuilder();
                        File optFile = new File(path, OPTION_CONFIG_FILE);
                        if (optFile.exists()) {
                            try {
                                stream = new FileInputStream(optFile);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        // A missing or unopenable external file falls back to the asset of the
                        // same name.
                        if (null == stream) {
                            try {
                                stream = mContext.getAssets().open(OPTION_CONFIG_FILE);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (null != stream) {
                            // try-with-resources closes the stream even when parsing fails. A
                            // malformed document throws SAXException, which is caught by the outer
                            // handler and also skips loading the properties.
                            try (InputStream in = stream) {
                                mOptionRootElement = db.parse(in).getDocumentElement();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        File propFile = new File(path, PROPERTIES_FILE);
                        if (propFile.exists()) {
                            try {
                                propStream = new FileInputStream(propFile);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        if (null == propStream) {
                            try {
                                propStream = mContext.getAssets().open(PROPERTIES_FILE);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (null != propStream) {
                            try (InputStream in = propStream) {
                                // Keys loaded here become visible to getProperty; before this the
                                // Properties object is empty.
                                mProperties.load(in);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (ParserConfigurationException | SAXException | RemoteException e) {
                        // A RemoteException from the path query, or a parser error, ends loading
                        // and keeps whatever had already loaded.
                        e.printStackTrace();
                    }
                }
            });
            isInit = true;
        }
    }

    /**
     * Finds the first top-level element whose id attribute ends with id, so "volume" also matches
     * "menu_volume". It maps each child element's id to its text in document order; no match, or
     * no parsed document, gives an empty map.
     */
    public Map<String, String> getOptionMap(String id) {
        Map<String, String> map = new LinkedHashMap<>();
        // 解析选项内容
        if (mOptionRootElement != null) {
            NodeList Children = mOptionRootElement.getChildNodes();
            int cntChildren = Children.getLength();
            for (int i = 0; i < cntChildren; i++) {
                Node child = Children.item(i);
                if (child.getNodeType() == Node.ELEMENT_NODE
                        && ((Element) child).getAttribute("id")
                        .endsWith(id)) {
                    NodeList optionNodes = child.getChildNodes();
                    int cntOptions = optionNodes.getLength();
                    for (int j = 0; j < cntOptions; j++) {
                        Node option = optionNodes.item(j);
                        if (option.getNodeType() == Node.ELEMENT_NODE) {
                            String key = ((Element) option).getAttribute("id");
                            // Each option element must hold its text as its first child, which
                            // becomes the map value.
                            String value = option.getFirstChild()
                                    .getNodeValue();
                            // A repeated option id overwrites the earlier value but keeps the
                            // first position in the LinkedHashMap.
                            map.put(key, value);
                        }
                    }
                    // Only the first matching group is read, even if later elements also match.
                    break;
                }
            }
        }

        return map;
    }

    public String getProperty(String key, String defValue) {
        // Before init, or while the file is still unloaded, this returns defValue.
        return mProperties != null ? mProperties.getProperty(key, defValue) : defValue;
    }
}
