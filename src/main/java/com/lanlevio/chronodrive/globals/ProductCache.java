/*
 * Keeps product lists in memory, keyed by string, and writes the whole map to a cache file so the
 * lists outlive one instance. Injection must run first in the constructor, because building the
 * file path needs the injected context. A lookup that misses memory reloads the entire map from
 * the file, replacing what memory held. putProductList rewrites the file. Removals change only
 * memory, except that emptying the map deletes the file.
 */
package com.lanlevio.chronodrive.globals;

import android.content.Context;

import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.edrive.manager.shelves.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import melerospaw.memoryutil.MemoryUtil;
import melerospaw.memoryutil.Path;
import melerospaw.memoryutil.Result;

public class ProductCache {
	
	
	
	@Inject
	Context context;
	
	private final Map<String, List<Object>> productMap;
	public final Path cacheFile;
	
	
	
	public ProductCache () {
		DIManagerChronoDrive.getComponent().inject(this);
		productMap = new HashMap<>();
		cacheFile = new Path.Builder(context).storageDirectory(0).folder("cache").file("currentProductList").build();
	}
	
	
	
	private boolean hasCachedVersion () {
		return MemoryUtil.exists(cacheFile);
	}
	
	public List<Object> getProductList(String key) {
		if (!hasList(key)) {
			if (hasCachedVersion()) {
				// reload the whole map from the cache file
				productMap.clear();
				// If the file is absent, the load fails or the key is still missing,
				// getProductList returns a new empty list that is not stored in the map.
				Result result = MemoryUtil.loadObject(cacheFile, Map.class);
				if (result.isSuccessful()) {
					productMap.putAll((Map) result.getResult());
					if (hasList(key)) {
						return productMap.get(key);
					}
					return new ArrayList<>();
				}
				else {
					return new ArrayList<>();
				}
			}
			else {
				return new ArrayList<>();
			}
		}
		else {
			return productMap.get(key);
		}
	}
	
	public boolean hasList (String key) {
		return productMap.containsKey(key);
	}
	
	public void putProductList (String key, List<Object> products) {
		if (productMap.containsKey(key)) {
			// removeList may delete the file when this key was the only entry, but the save below
			// writes it again.
			removeList(key);
		}
		productMap.put(key, products);
		MemoryUtil.saveObject(productMap, cacheFile);
	}
	
	public void removeList (String key) {
		productMap.remove(key);
		if (productMap.isEmpty()) {
			MemoryUtil.deleteFile(cacheFile, false);
		}
	}
	
	public void removeProduct (String listKey, String productKey) {
		if (productMap.get(listKey) != null) {
			// Walks backwards and removes only the last Product whose identifier matches, skipping
			// entries that are not Products. A null productKey throws once a Product is reached.
			// The change is not saved to the file.
			for (int i = productMap.get(listKey).size() - 1; i >= 0; i--) {
				Object product = productMap.get(listKey).get(i);
				if (product instanceof Product) {
					if (productKey.equals(((Product) product).getIdentifier())) {
						productMap.get(listKey).remove(i);
						return;
					}
				}
			}
		}
	}
	
	
	
}
