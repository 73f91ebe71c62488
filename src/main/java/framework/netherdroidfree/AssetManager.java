/*
 * Keeps one static list of assets per AssetType and offers lookup by case-insensitive name or by
 * list index. Initialize must run first, since it creates the map and an empty list for every enum
 * value; every other method dereferences sAssetLists and would otherwise throw a
 * NullPointerException. Associate appends while rejecting duplicate names, Replace swaps in an
 * asset at the index of its namesake, and Dissociate removes one. Because IDs are list positions,
 * removing an asset shifts the ID of every later asset of that type down by one.
 */
package framework.netherdroidfree;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.HashMap;

public class AssetManager {
	/**
	 * Guards Initialize so the resources and lists are set only on the first call.
	 */
	private static boolean sIsInitialized;
	/**
	 * The order of Associate calls within each list defines each asset's ID.
	 */
	private static HashMap<AssetType, ArrayList<Asset>> sAssetLists;
	/**
	 * This constructor simply prevent instantiation as this is a utility class.
	 */
	private AssetManager() {
	}

	/**
	 * Initializes the AssetManager with the given resources. Later calls have no effect.
	 * 
	 * @param resources
	 *            A {@link android.content.res.Resources Resources} object.
	 */
	public static void Initialize(Resources resources) {
		if (!sIsInitialized) {
			sResources = resources;
			sAssetLists = new HashMap<AssetType, ArrayList<Asset>>();

			// Every enum value gets a list up front, so the get calls below never return null for
			// a non-null type.
			for (AssetType type : AssetType.values()) {
				sAssetLists.put(type, new ArrayList<Asset>());
			}
			sIsInitialized = true;
		}
	}

	private static Resources sResources;

	/**
	 * Gets the {@link android.content.res.Resources Resources} entity used by the framework.
	 * 
	 * @return A {@link android.content.res.Resources Resources} object.
	 */
	public static Resources GetResources() {
		return sResources;
	}

	/**
	 * Gets every Asset that is of a given type.
	 * 
	 * @param type
	 *            An {@link framework.netherdroidfree.AssetType AssetType} that identifies the type of assets you need.
	 * @return An array of Assets of the specified type. If no Assets of the given type are found, the array is empty.
	 */
	public static Asset[] FindGroup(AssetType type) {
		ArrayList<Asset> selectedGroup = sAssetLists.get(type);
		// Copies into a fresh array, so callers can't add or remove managed assets through it;
		// with no assets of the type the array has length zero.
		Asset[] assets = new Asset[selectedGroup.size()];
		for (int i = 0; i < selectedGroup.size(); i++) {
			assets[i] = selectedGroup.get(i);
		}

		return assets;
	}

	/**
	 * Gets the ID of an asset, found by name and type.
	 * 
	 * @param name
	 *            A String containing the name of the asset to be found.
	 * @param type
	 *            An {@link framework.netherdroidfree.AssetType AssetType} identifying the type of the asset.
	 * @return An integer value containing the ID of the specified asset, or -1 if it isn't found.
	 */
	public static int FindID(String name, AssetType type) {
		ArrayList<Asset> selectedGroup = sAssetLists.get(type);
		// Linear scan where the first case-insensitive name match wins and its index is the ID;
		// with names ["Hero", "Sky"], FindID("sky", Texture) returns 1.
		for (int i = 0; i < selectedGroup.size(); i++) {
			Asset asset = selectedGroup.get(i);
			if (asset.GetName().equalsIgnoreCase(name)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Finds an asset by name and type.
	 * 
	 * @param name
	 *            A String containing the name of the asset to be found.
	 * @param type
	 *            An {@link framework.netherdroidfree.AssetType AssetType} identifying the type of the asset.
	 * @return An Asset instance representing an asset found by the above criteria, or null if none is found.
	 */
	public static Asset Find(String name, AssetType type) {
		// Same scan as FindID, but returns the asset instead of its index.
		ArrayList<Asset> selectedGroup = sAssetLists.get(type);
		for (int i = 0; i < selectedGroup.size(); i++) {
			Asset asset = selectedGroup.get(i);
			if (asset.GetName().equalsIgnoreCase(name)) {
				return asset;
			}
		}

		return null;
	}

	/**
	 * Finds an asset by ID and type.
	 * 
	 * @param id
	 *            The ID of the asset to be found.
	 * @param type
	 *            An {@link framework.netherdroidfree.AssetType AssetType} identifying the type of the asset.
	 * @return An Asset instance representing an asset found by the above criteria, or null if the ID is out of range.
	 */
	public static Asset Find(int id, AssetType type) {
		ArrayList<Asset> selectedGroup = sAssetLists.get(type);
		// Bounds check instead of letting ArrayList throw: an id of -1 from a failed FindID, or 2
		// in a list of size 2, both give null.
		return id > -1 && id < selectedGroup.size() ? selectedGroup.get(id) : null;
	}

	/**
	 * Replaces a asset with another one in the AssetManager's internal list.
	 * 
	 * @param asset
	 *            An Asset instance representing an asset to be replaced. This asset must already be associated with the AssetManager, either by directly being associated or by a name shared with an already associated asset.
	 */
	public static void Replace(Asset asset) {
		if (asset == null)
			throw new IllegalArgumentException("The specified asset must not be null");

		ArrayList<Asset> selectedGroup = sAssetLists.get(asset.GetType());
		// contains uses equals, which no class here overrides, so this is an identity check; an
		// asset already in the list is left where it is and nothing changes.
		boolean isPresent = selectedGroup.contains(asset);
		if (!isPresent) {
			for (int i = 0; i < selectedGroup.size(); i++) {
				Asset test = selectedGroup.get(i);
				// Only the first same-named entry is replaced, and it keeps its index, so its ID
				// stays valid.
				if (test.GetName().equalsIgnoreCase(asset.GetName())) {
					selectedGroup.set(i, asset);
					isPresent = true;

					break;
				}
			}
		}

		// Reached when neither the object nor its name is in the list for its type.
		if (!isPresent)
			throw new IllegalArgumentException("The specified asset isn't managed by the AssetManager");
	}

	/**
	 * Associates the specified asset with the AssetManager's internal list.
	 * 
	 * @param asset
	 *            An Asset instance to be associated with the AssetManager. No already associated asset can share the same name as the provided asset and be of the same type.
	 */
	public static void Associate(Asset asset) {
		if (asset == null)
			throw new IllegalArgumentException("The specified asset cannot be null");

		// The list is chosen by the asset's type, so an asset whose SetType was never called finds
		// no list.
		ArrayList<Asset> selectedGroup = sAssetLists.get(asset.GetType());

		if (selectedGroup.contains(asset))
			throw new IllegalArgumentException("asset has already been associated with the AssetManager");

		// Names are unique per type ignoring case, so "Sky" and "SKY" can't both be associated;
		// the same name under different types is allowed.
		for (int i = 0; i < selectedGroup.size(); i++) {
			Asset test = selectedGroup.get(i);
			if (test.GetName().equalsIgnoreCase(asset.GetName()))
				throw new IllegalArgumentException("An asset with the name <" + test.GetName() + "> has already been associated with the AssetManager");
		}

		// Appending gives the new asset an ID equal to the previous list size.
		selectedGroup.add(asset);
	}

	/**
	 * Dissociates the specified asset from the AssetManager's internal list.
	 * 
	 * @param asset
	 *            An Asset instance to be dissociated from the AssetManager. This can be either the same object or an object sharing the same name and type as the one already associated.
	 */
	public static void Dissociate(Asset asset) {
		if (asset == null)
			throw new IllegalArgumentException("The specified asset must not be null");

		ArrayList<Asset> selectedGroup = sAssetLists.get(asset.GetType());
		for (int i = 0; i < selectedGroup.size(); i++) {
			Asset test = selectedGroup.get(i);
			// Matches by identity or by case-insensitive name, removes only the first match and
			// does nothing if none is found; later assets of that type get IDs one lower.
			if (test == asset || test.GetName().equalsIgnoreCase(asset.GetName())) {
				selectedGroup.remove(i);

				break;
			}
		}
	}
}
