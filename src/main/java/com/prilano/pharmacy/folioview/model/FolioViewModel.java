package com.prilano.pharmacy.folioview.model;

import com.prilano.pharmacy.model.Article;
import com.prilano.pharmacy.model.Folio;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The open folio, its articles in reading order and the article being read.
 */
@Singleton
public class FolioViewModel
{
	private Folio _folio;
	private List<Article> _articles = Collections.emptyList();
	private Article _currentArticle;

	@Inject
	FolioViewModel()
	{
	}

	/**
	 * Opens the folio at its first article.
	 */
	public void setFolio(Folio folio, List<Article> articles)
	{
		_folio = folio;
		_articles = articles;
		_currentArticle = articles.isEmpty() ? null : articles.get(0);
	}

	public Folio getFolio()
	{
		return _folio;
	}

	public Article getCurrentArticle()
	{
		return _currentArticle;
	}

	public void setCurrentArticle(Article article)
	{
		_currentArticle = article;
	}

	/**
	 * @return the open folio's article with this id, or null
	 */
	public Article getArticleById(String id)
	{
		for (Article article : _articles)
		{
			if (article.getId().equals(id))
			{
				return article;
			}
		}
		return null;
	}
}
