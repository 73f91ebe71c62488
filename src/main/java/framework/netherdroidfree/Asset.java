/*
 * Base for named, typed resources that AssetManager indexes; a subclass fixes its type through
 * SetType in its constructor, and the name is set once and never changes.
 */
package framework.netherdroidfree;

/**
 * Represents an arbitrary game asset managed by the framework.
 */
public abstract class Asset {
	private String mName;

	public Asset(String name) {
		mName = name;
	}

	/**
	 * Gets the name set for this asset. A name can be used to retrieve the asset from the AssetManager.
	 * 
	 * @return A String containing the asset's name.
	 */
	public String GetName() {
		return mName;
	}

	/**
	 * Null until a subclass calls SetType; AssetManager picks an asset's list by this value.
	 */
	private AssetType mType;

	/**
	 * Gets the type of this asset.
	 * 
	 * @return An {@link framework.netherdroidfree.AssetType AssetType} that identifies the type of this asset.
	 */
	public AssetType GetType() {
		return mType;
	}

	/**
	 * Sets the type of this asset.
	 * 
	 * @param type
	 *            A type identifier.
	 */
	protected void SetType(AssetType type) {
		mType = type;
	}
}
