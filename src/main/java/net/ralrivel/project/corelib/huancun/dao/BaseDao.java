/*
 * Empty base class with no fields or methods, which CacheFileDao extends.
 */
package net.ralrivel.project.corelib.huancun.dao;

public class BaseDao {
}
