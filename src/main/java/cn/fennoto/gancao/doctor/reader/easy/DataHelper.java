/*
 * Declares list-style operations an adapter exposes over its data: adding, removing, replacing and
 * reading elements by value or by position.
 */
package cn.fennoto.gancao.doctor.reader.easy;

import java.util.List;

public interface DataHelper<T> {

  void add(T element);

  void add(int index, T element);

  boolean addAll(List<T> elements);

  boolean addAll(int index, List<T> elements);

  boolean remove(T element);

  void remove(int index);

  boolean contains(T element);

  void modify(T oldElement, T newElement);

  void modify(int position, T element);

  void clear();

  T getData(int position);

}
