package com.lorrenia.android.app.common.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;
import java.util.Map;

/**
 * Common calls of the table managers, over the dao that each manager hands in.
 */
public class BaseManager<T> {

    private RuntimeExceptionDao<T, Integer> dao;

    public BaseManager(RuntimeExceptionDao<T, Integer> dao) {
        this.dao = dao;
    }

    public List<T> findAll() {
        return dao.queryForAll();
    }

    /**
     * Rows whose columns equal all the given values.
     */
    public List<T> findForParams(Map<String, Object> params) {
        return dao.queryForFieldValuesArgs(params);
    }

    public T findForId(Long id) {
        return dao.queryForId(id.intValue());
    }

    public void save(T t) {
        dao.create(t);
    }

    public void saveOrUpdate(T t) {
        dao.createOrUpdate(t);
    }

    public void update(T t) {
        dao.update(t);
    }

    public void delete(T t) {
        dao.delete(t);
    }

    public void deleteById(Long id) {
        dao.deleteById(id.intValue());
    }

    public void deleteAll() {
        dao.delete(dao.queryForAll());
    }
}
