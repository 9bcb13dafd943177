package com.landalin.collections;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.landalin.objects.DynamicObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Ordered list of canvas objects. List order is draw order, so the last element is drawn on top of
 * all others.
 */
public class ObjectCollection {

    public boolean isSave = false;

    List<DynamicObject> objectList;

    public ObjectCollection() {
        objectList = new ArrayList<>();

    }

    /**
     * Добавить объект в коллекцию
     */
    public void add(DynamicObject object) {
        objectList.add(object);
        // The id is the index right after adding. Swaps and removals later leave stored ids
        // unchanged.
        int id = objectList.indexOf(object);
        objectList.get(id).setId(id);
    }

    /**
     * Получить объект по id
     */
    public DynamicObject get(int id) {
        // An out-of-range id gives null instead of throwing.
        if (id >= 0 && id < objectList.size())
            return objectList.get(id);
        return null;
    }

    /**
     * Количество элементов в коллекции
     */
    public int size() {
        return objectList.size();
    }

    /**
     * Обновить данные в элементе
     */
    public void update(DynamicObject object) {

        // The object must already be in the list; indexOf uses equals, and a -1 index makes set
        // throw.
        int id = objectList.indexOf(object);
        objectList.set(id, object);
    }

    /**
     * список иконок объектов
     */
    public List<Bitmap> getIcons() {
        List<Bitmap> icons = new ArrayList<>(objectList.size());
        for (DynamicObject ob : objectList) {
            icons.add(ob.getIcon());
        }
        return icons;
    }

    /**
     * установить текущий объект последним в списке для отрисовки поверх остальных
     */
    public void setFocus() {
        // Requires a selected object, since an index of -1 makes the swap throw.
        Collections.swap(objectList, objectList.size() -1, getCurrentSelectedId());
    }

    /**
     * удалить объект по id
     */
    public void deleteById(int id) {
        objectList.get(id).Destroy();
        objectList.remove(id);
    }

    /**
     * удалить объект из коллекции
     */
    public void delete(DynamicObject object) {
        int id = objectList.indexOf(object);
        objectList.get(id).Destroy();
        objectList.remove(id);

    }

    /**
     * поменять местами объекты с индексами fromId и toId
     */
    public void moveTo(int fromId, int toId) {
        Collections.swap(objectList, toId, fromId);
    }

    /**
     * поменять местами объекты с индексами fromId и toId, если оба индекса неотрицательны
     */
    public void move(int fromId, int toId) {
        // Negative indices are ignored, but indices past the end still throw from the swap.
        if (fromId < 0 || toId < 0)
            return;

        Collections.swap(objectList, toId, fromId);
    }

    /**
     * сделать текущий объект выбранным
     */
    public void select(int id) {

        // A move in the object list can leave the current selection below the top, so it is
        // deselected first.
        DynamicObject selected = getCurrentSelected();
        if (selected != null) selected.deselect();
        if (objectList.size() > 1) {
            // After the swap, index id holds the former top object, so that one is deselected and
            // the moved one is selected.
            Collections.swap(objectList, objectList.size() - 1, id);
            objectList.get(id).deselect();
            objectList.get(objectList.size() - 1).select();
        } else {
            objectList.get(objectList.size() - 1).select();
        }
    }

    /**
     * убрать подсветку объекта
     */
    public void deselect(int id) {

        objectList.get(id).deselect();
    }

    /**
     * получить выбранный объект
     */
    public DynamicObject getCurrentSelected() {

        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i).isSelected()) {
                return objectList.get(i);
            }
        }

        return null;
    }

    /**
     * получить id выбранного объекта
     */
    public int getCurrentSelectedId() {
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i).isSelected()) {
                return i;
            }
        }

        return -1;
    }

    /**
     * получить объект по координатам
     */
    public DynamicObject getSelected(float x, float y) {
        // Scans bottom to top and selects the first hit, leaving others' selection as is.
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i).isTouched(x, y)) {
                objectList.get(i).select();
                return objectList.get(i);
            }
        }

       return null;
    }

    /**
     * получить id объекта по координатам
     */
    public int getSelectedId(float x, float y) {
        // Scans top to bottom so the topmost object under the point wins. Misses are deselected on
        // the way, objects below the hit are not visited, and the hit is moved to the end, hence
        // size - 1.
        for (int i = objectList.size() -1; i >= 0; i--) {
            if (objectList.get(i).isTouched(x, y)) {
                select(i);
                return objectList.size() - 1;
            } else {
                deselect(i);
            }
        }

        return -1;
    }



    public int getCount() {
        return objectList.size();
    }



    /**
     * Later entries overlay earlier ones. isSave lets objects leave out editing decorations.
     */
    public void draw(Canvas canvas) {
        for (DynamicObject ob : objectList) {
            ob.draw(canvas, isSave);
        }
    }

}
